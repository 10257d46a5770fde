// Stand-in for the support library's Fragment. A platform DialogFragment put into a container acts as
// a plain fragment; the platform callbacks hand on to the short names the subclasses override.
package a.a.e.a;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class m extends DialogFragment {

    public AppCompatActivity b() {
        return (AppCompatActivity) getActivity();
    }

    public Bundle g() {
        return getArguments();
    }

    public void m(Bundle args) {
        setArguments(args);
    }

    public String a(int resId) {
        return getString(resId);
    }

    public void f(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public Context i() {
        return getContext();
    }

    public void a(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    // overridden by subclasses
    public void a(Context context) {
    }

    public void c(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    public void I() {
    }

    public void P() {
    }

    public void L() {
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    public boolean b(MenuItem item) {
        return false;
    }

    // platform callbacks
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        I();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        P();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        L();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return b(item);
    }
}
