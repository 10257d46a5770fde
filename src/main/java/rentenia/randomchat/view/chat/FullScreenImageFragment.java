/*
 * A frameless dialog that shows one image at full size. newInstance stores the image name and a
 * local flag in the arguments, and onCreate reads them back so they survive recreation. In
 * onViewCreated, Glide loads either a file at that path or a server URL built from the name into
 * the image view, showing a placeholder while it loads.
 */
package rentenia.randomchat.view.chat;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import rentenia.randomchat.R;

import java.io.File;

public class FullScreenImageFragment extends DialogFragment {

    /**
     * Holds either a file path or a server image name, depending on fromLocal.
     */
    private String imageName;

    private boolean fromLocal = false;

    private ImageCallbacks callbacks;

    public FullScreenImageFragment() {
    }

    /**
     * These argument keys must match the ones onCreate reads, or the fields keep their defaults.
     */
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
        // Setting the style in onCreate means it is in place before the dialog is built.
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

        ImageView imageView = view.findViewById(R.id.iv_image);

        // When fromLocal is true, imageName is a file path. The image is loaded from disk with no
        // caching strategy or listener set.
        if (fromLocal) {
            DrawableTypeRequest<File> requestCreator = Glide.with(getActivity())
                    .load(new File(imageName));
            requestCreator.placeholder(R.drawable.placehoder);
            requestCreator.into(imageView);
        } else {
            // A remote image is named by appending imageName to a fixed server path, so a name
            // such as a.jpg becomes the last path segment.
            String url = "https://api.example:4000/api/post/image/" + imageName;
            DrawableTypeRequest<String> requestCreator = Glide.with(getActivity())
                    .load(url);
            requestCreator.placeholder(R.drawable.placehoder);
            // ALL keeps both the downloaded source and the resized result in the disk cache, so
            // reopening the same image can skip the network.
            requestCreator.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestCreator.listener(new ImageLoadListener(this));
            requestCreator.into(imageView);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public interface ImageCallbacks {
    }
}
