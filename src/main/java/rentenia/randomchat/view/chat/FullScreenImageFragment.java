package rentenia.randomchat.view.chat;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import b.b.a.d.b.b_2;
import b.b.a.d_2;
import b.b.a.i_2;

import rentenia.randomchat.R;

import java.io.File;

public class FullScreenImageFragment extends DialogFragment {

    private String imageName;

    private boolean fromLocal = false;

    private ImageCallbacks callbacks;

    public FullScreenImageFragment() {
    }

    public static FullScreenImageFragment newInstance(String imageName, boolean fromLocal) {
        FullScreenImageFragment fragment = new FullScreenImageFragment();
        Bundle args = new Bundle();
        args.putString("image_name", imageName);
        args.putBoolean("fromLocal", fromLocal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.MyCustomTheme);
        if (getArguments() != null) {
            imageName = getArguments().getString("image_name");
            fromLocal = getArguments().getBoolean("fromLocal");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_screen_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);

        if (fromLocal) {
            d_2 requestCreator = i_2.a(getActivity())
                    .a(new File(imageName));
            requestCreator.a_8(R.drawable.placehoder);
            requestCreator.a(imageView);
        } else {
            String url = "https://api.example:4000/api/post/image/" + imageName;
            d_2 requestCreator = i_2.a(getActivity())
                    .a(url);
            requestCreator.a_8(R.drawable.placehoder);
            requestCreator.a_10(b_2.ALL);
            requestCreator.a_9(new ImageLoadListener(this));
            requestCreator.a(imageView);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public interface ImageCallbacks {
    }
}
