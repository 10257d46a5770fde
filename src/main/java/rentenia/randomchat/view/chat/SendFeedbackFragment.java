/*
 * A frameless feedback dialog that collects a description, an optional email and a feedback type,
 * then posts them to a server. FeedbackSubmitListener checks the fields and starts
 * SendFeedbackTask. The task's doInBackground calls the blocking sendFeedback off the main thread,
 * and onPostExecute closes the dialog and reports success or failure in a toast. The form views
 * are package-visible so the listener can read them directly.
 */
package rentenia.randomchat.view.chat;

import android.app.DialogFragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import rentenia.randomchat.R;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class SendFeedbackFragment extends DialogFragment {
    private String firstParam;
    private String secondParam;

    private FeedbackCallbacks callbacks;

    /**
     * These are bound in onViewCreated and stay null until then.
     */
    TextView descriptionField;
    TextView emailField;
    Spinner feedbackTypeSpinner;

    public SendFeedbackFragment() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    public static SendFeedbackFragment newInstance(String param1, String param2) {
        SendFeedbackFragment fragment = new SendFeedbackFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style must be set before the dialog is built, and onCreate runs before that step.
        setStyle(STYLE_NO_FRAME, R.style.SendFeedbackTheme);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        descriptionField = view.findViewById(R.id.et_desc);
        emailField = view.findViewById(R.id.et_email);
        feedbackTypeSpinner = view.findViewById(R.id.sp_feedback_type);

        view.findViewById(R.id.btn_submit_feedback).setOnClickListener(new FeedbackSubmitListener(SendFeedbackFragment.this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Runs a blocking HTTP call, so it must not run on the main thread; callers reach it through
     * SendFeedbackTask.
     */
    public String sendFeedback(String feedbackBy, String feedbackType, String description, String email) throws IOException {

        // A new client is built for each call, with 60-second connect and read timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();

        FormBody.Builder formBuilder = new FormBody.Builder();
        // String.valueOf turns a null device id into the literal text "null" instead of failing.
        formBuilder.add("feedback_by", String.valueOf(feedbackBy));
        formBuilder.add("feedback_type", feedbackType);
        formBuilder.add("desc", description);
        formBuilder.add("email", email);
        FormBody formBody = formBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://api.example:4000/api/auth/feedback/add");
        requestBuilder.post(formBody);
        Request get = requestBuilder.build();
        Response response = okHttpClient.newCall(get).execute();

        System.out.println("response is" + response.message());

        // Any status outside 200–299 closes the response and throws, which the task turns into a
        // false result.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        Headers responseHeaders = response.headers();
        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
            System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
        }

        // The body is read in full as a string, which also finishes the response; callers ignore
        // this value.
        return response.body().string();
    }

    /**
     * As an inner class, the task can reach the enclosing fragment's sendFeedback, dismiss and
     * getActivity.
     */
    class SendFeedbackTask extends AsyncTask<Void, Void, Boolean> {
        String feedbackBy;
        String feedbackType;
        String description;
        String email;

        public SendFeedbackTask(String feedbackBy, String feedbackType, String description, String email) {
            this.feedbackBy = feedbackBy;
            this.feedbackType = feedbackType;
            this.description = description;
            this.email = email;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Only an IOException counts as a failure here; any other exception is not caught
            // inside this task.
            try {
                sendFeedback(feedbackBy, feedbackType, description, email);
            } catch (IOException e) {
                Log.d("ContentValues", e.getMessage(), e);
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean sentSuccessfully) {
            super.onPostExecute(sentSuccessfully);

            try {
                // The dialog is closed whatever the result, so a failed send means filling in the
                // form again.
                dismiss();
                if (sentSuccessfully) {
                    Toast.makeText(getActivity(), "Feedback Sent successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Error! Try again", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface FeedbackCallbacks {
    }
}
