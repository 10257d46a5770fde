package rentenia.randomchat.view;

class DismissDialogListener implements b.a.a.l.j {
    final HomeActivity activity;

    DismissDialogListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void a(b.a.a.l l, b.a.a.c_2 which) {
        l.dismiss();
    }
}
