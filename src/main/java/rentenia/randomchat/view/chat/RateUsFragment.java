/*
 * A non-cancelable rating dialog with three controls: submit, later and never ask. One shared
 * RateUsClickListener handles all of them and writes the outcome to the app repository. The
 * never-ask option only appears once the stored "later" count is above 3. show() is overridden to
 * add the fragment to the given transaction and commit it, returning the commit id.
 */
package rentenia.randomchat.view.chat;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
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

public class RateUsFragment extends DialogFragment {

    private RateCallbacks callbacks;

    private Button submitButton;

    private Button laterButton;

    private TextView neverAskView;

    /**
     * This is package-visible so the click listener can read the chosen rating on submit.
     */
    RatingBar ratingBar;

    private boolean shown = false;

    /**
     * One listener instance serves all three controls and tells them apart by view id.
     */
    View.OnClickListener clickListener = new RateUsClickListener(RateUsFragment.this);

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    public RateUsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    public static RateUsFragment newInstance(String param1, boolean param2) {
        RateUsFragment fragment = new RateUsFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Making the dialog non-cancelable means back or an outside tap won't close it, so it can
        // only be left through the three controls, and each of them records a choice.
        setCancelable(false);
        return inflater.inflate(R.layout.fragment_rate_us, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        submitButton = view.findViewById(R.id.btn_rate_submit);
        laterButton = view.findViewById(R.id.btn_rate_later);
        neverAskView = view.findViewById(R.id.tv_never_ask);

        ratingBar = view.findViewById(R.id.rb_RateUs);

        submitButton.setOnClickListener(clickListener);
        laterButton.setOnClickListener(clickListener);
        neverAskView.setOnClickListener(clickListener);

        // For example, if the count was 3, one more "later" press makes it 4, and the next time
        // the dialog opens it includes the never-ask option.
        if (AppClass.appRepository.getNoCount() > 3) {
            neverAskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) throws IllegalStateException {
        // The fragment is added to the caller's transaction and committed right away; commit
        // throws IllegalStateException if the state has already been saved.
        transaction.add(this, tag);
        return transaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public interface RateCallbacks {
    }
}
