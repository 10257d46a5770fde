package rentenia.randomchat.view.chat;

import a.a.e.a.E;
import a.a.e.a.j;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import rentenia.randomchat.AppClass;
import rentenia.randomchat.R;

public class RateUsFragment extends j {

    private RateCallbacks callbacks;

    private Button submitButton;

    private Button laterButton;

    private TextView neverAskView;

    RatingBar ratingBar;

    private boolean shown = false;

    View.OnClickListener clickListener = new RateUsClickListener(RateUsFragment.this);

    @Override
    public void L() {
        super.L();
        callbacks = null;
    }

    public RateUsFragment() {
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        if (g() != null) {

        }
    }

    public static RateUsFragment newInstance(String param1, boolean param2) {
        RateUsFragment fragment = new RateUsFragment();
        Bundle args = new Bundle();

        fragment.m(args);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i(false);
        return inflater.inflate(R.layout.fragment_rate_us, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        submitButton = (Button) view.findViewById(R.id.btn_rate_submit);
        laterButton = (Button) view.findViewById(R.id.btn_rate_later);
        neverAskView = (TextView) view.findViewById(R.id.tv_never_ask);

        ratingBar = (RatingBar) view.findViewById(R.id.rb_RateUs);

        submitButton.setOnClickListener(clickListener);
        laterButton.setOnClickListener(clickListener);
        neverAskView.setOnClickListener(clickListener);

        if (AppClass.appRepository.getNoCount() > 3) {
            neverAskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int a(E transaction, String tag) throws IllegalStateException {
        transaction.a(this, tag);
        return transaction.b();
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    public interface RateCallbacks {
    }
}
