/*
 * Waiting screen shown between chats. The type argument selects a start button ("start", "again")
 * or a searching view ("next" or anything else). The state field records which: 1 for a start
 * screen, 2 for next and 0 for a plain search, and isNextState reports the next case. In the
 * searching cases a timeout runnable is posted 8 seconds ahead on a handler created in onCreate
 * and removed in onDestroy. The host activity must implement ChatControlListener.
 */
package rentenia.randomchat.view.chat;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import rentenia.randomchat.AppClass;
import rentenia.randomchat.R;
import rentenia.randomchat.listener.ChatControlListener;

public class SearchFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    ChatControlListener interactionHandler;
    private String type;
    TextView statusText;
    private TextView reasonText;
    private Button reportButton;
    private ViewGroup reportLayout;
    ViewGroup searchingLayout;
    ViewGroup startLayout;
    /**
     * 0 for a plain search, 1 for the start or again screen, 2 for a next search; set from type in
     * onViewCreated.
     */
    int state = 0;
    private String reason;
    private Handler handler;
    /**
     * A single instance, so onDestroy removes exactly the callback that scheduleTimeout posted.
     */
    Runnable timeoutRunnable = new BusyMessageRunnable(this);

    public SearchFragment() {
    }


    private void scheduleTimeout() {
        // Only the two searching branches of onViewCreated call this.
        handler.postDelayed(timeoutRunnable, 8_000);
    }

    final void showSearching() {
        statusText.setText("Searching for stranger");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionHandler = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending timeout so it cannot fire after the fragment is destroyed.
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Asks whether to stop searching for the currently selected topic; Yes calls onLeave through
     * StopSearchListener. Exceptions are printed and swallowed.
     */
    public void showStopDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Stop or Change Topic?");
            builder.setMessage("Are you sure you want stop searching for topic " + AppClass.appRepository.getSelectedTopic() + " ?");
            builder.setPositiveButton(android.R.string.yes, new StopSearchListener(this));
            builder.setNegativeButton(android.R.string.no, new DismissDialogListener(this));
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isNextState() {
        return state == 2;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            reason = getArguments().getString("reason");
        }
        // Created in onCreate, so it exists before onViewCreated posts the timeout and is still
        // there when onDestroy removes it.
        handler = new Handler();
    }

    /**
     * Stores type and reason as arguments for onCreate; type then selects the layout mode in
     * onViewCreated.
     */
    public static SearchFragment newInstance(String type, String reason) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("reason", reason);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_again, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchingLayout = view.findViewById(R.id.lay_searching);
        startLayout = view.findViewById(R.id.lay_start);
        if (interactionHandler != null)
            interactionHandler.onTitleChanged(getString(R.string.app_title));
        statusText = view.findViewById(R.id.tv_search_status);
        reasonText = view.findViewById(R.id.tv_reason);
        reportLayout = view.findViewById(R.id.lay_report);
        reportButton = view.findViewById(R.id.btn_report_user);
        showSearching();
        Button button = view.findViewById(R.id.btn_start);
        // again: the button reads Chat again, the report section is shown, and the reason text is
        // shown only if a reason was passed. Visibilities not set here keep their layout defaults.
        if (type != null && type.equals("again")) {
            state = 1;
            button.setText("Chat again");
            reportLayout.setVisibility(View.VISIBLE);
            if (reason != null) {
                reasonText.setVisibility(View.VISIBLE);
            }
        } else if (type != null && type.equals("next")) {
            state = 2;
            searchingLayout.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.GONE);
            scheduleTimeout();
        } else if (type != null && type.equals("start")) {
            state = 1;
            button.setText("Chat Now");
            searchingLayout.setVisibility(View.GONE);
            startLayout.setVisibility(View.VISIBLE);
            reportLayout.setVisibility(View.GONE);
            reasonText.setVisibility(View.GONE);
        } else {
            this.state = 0;
            statusText.setText("Searching for stranger");
            searchingLayout.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.GONE);
            scheduleTimeout();
        }
        // The click handlers are attached in every mode, even when their views are hidden.
        button.setOnClickListener(new ChatStartClickListener(this));
        reportButton.setOnClickListener(new ReportUserClickListener(this));
        view.findViewById(R.id.lay_feedback).
                setOnClickListener(new FeedbackOpenClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time if the host does not implement ChatControlListener.
        if (context instanceof ChatControlListener) {
            this.interactionHandler = (ChatControlListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserInteractionHandler");
        }
    }

}
