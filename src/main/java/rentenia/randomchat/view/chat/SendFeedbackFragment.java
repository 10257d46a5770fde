package rentenia.randomchat.view.chat;

import a.a.e.a.j;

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

public class SendFeedbackFragment extends j {
    private String firstParam;
    private String secondParam;

    private FeedbackCallbacks callbacks;

    TextView descriptionField;
    TextView emailField;
    Spinner feedbackTypeSpinner;

    public SendFeedbackFragment() {
    }

    @Override
    public void L() {
        super.L();
        callbacks = null;
    }

    public static SendFeedbackFragment newInstance(String param1, String param2) {
        SendFeedbackFragment fragment = new SendFeedbackFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.m(args);
        return fragment;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        // 2: no-frame dialog style
        b(2, R.style.SendFeedbackTheme);
        super.c(savedInstanceState);
        if (g() != null) {
            firstParam = g().getString("param1");
            secondParam = g().getString("param2");
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_feedback, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        descriptionField = (TextView) view.findViewById(R.id.et_desc);
        emailField = (TextView) view.findViewById(R.id.et_email);
        feedbackTypeSpinner = (Spinner) view.findViewById(R.id.sp_feedback_type);

        view.findViewById(R.id.btn_submit_feedback).setOnClickListener(new FeedbackSubmitListener(SendFeedbackFragment.this));
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    public String sendFeedback(String feedbackBy, String feedbackType, String description, String email) throws IOException {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();

        FormBody.Builder formBuilder = new FormBody.Builder();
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

        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        Headers responseHeaders = response.headers();
        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
            System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
        }

        return response.body().string();
    }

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
                ba();
                if (sentSuccessfully) {
                    Toast.makeText(b(), "Feedback Sent successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(b(), "Error! Try again", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface FeedbackCallbacks {
    }
}
