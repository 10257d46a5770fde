/*
 * Binds conversation rows from a cursor to two kinds of RecyclerView items, self rows and partner
 * rows, chosen by the is_from column. Each bind reads the row's columns and switches between the
 * text and image layouts by message_type. It also formats the stored time as hh:mm AM/PM. Self
 * rows also show upload progress and a read-status icon. Image taps and the retry button are
 * handled by separate listener classes that read this adapter's context and uploadListener fields.
 */
package rentenia.randomchat.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import butterknife.ButterKnife;

import rentenia.randomchat.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChatListAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide and colors, and cast to AppCompatActivity by the image click listeners, so
     * taps only work when it is an AppCompatActivity.
     */
    Context context;
    /**
     * May be null; UploadClickListener checks before calling it.
     */
    UploadListener uploadListener;

    /**
     * Parses the timestamp column as text in this pattern, which matches what SQLite's datetime()
     * returns in the DAO query.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pads to two digits, so 7 becomes "07".
     */
    DecimalFormat twoDigitFormat = new DecimalFormat("00");

    /**
     * The base class keeps its own private context, so this class stores a second copy here for
     * Glide and the listeners.
     */
    public ChatListAdapter(Context context, Cursor cursor, UploadListener uploadListener) {
        this(context, cursor);

        this.context = context;
        this.uploadListener = uploadListener;
    }

    private ChatListAdapter (Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public int getItemViewType(int position) {
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);

        int msgFrom = cursor.getInt(cursor.getColumnIndex("is_from"));
        switch (msgFrom) {
            case 0:
                return 0;
            case 1:
            case 2:
                return 1;
        }
        return -1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        switch (viewType) {
            case 0:
                return new SelfChatHolder(
                        LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_conversation_self, parent, false)
                );
            case 1:
                return new PartnerChatHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_conversation_other, parent, false)
                );
        }
        return null;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, Cursor cursor) {
        // onBindViewHolder has already moved the cursor to this row. getItemViewType moves it to
        // the same position, so the bind methods still read this row. Type -1 binds nothing.
        int viewType = getItemViewType(cursor.getPosition());
        switch (viewType) {
            case 0:
                bindSelfChat((SelfChatHolder) holder, cursor);
                break;
            case 1:
                bindPartnerChat((PartnerChatHolder) holder, cursor);
                break;
        }
    }

    /**
     * For image types, message is a local file path, and _id and type go to the retry button.
     * Every visibility is set on each bind because holders are reused for other rows.
     */
    public void bindSelfChat(SelfChatHolder holder, Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        int readStatus = cursor.getInt(cursor.getColumnIndex("read_status"));
        String message = cursor.getString(cursor.getColumnIndex("message"));
        int type = cursor.getInt(cursor.getColumnIndex("message_type"));
        int mediaStatus = cursor.getInt(cursor.getColumnIndex("media_status"));
        String timestamp = formatTimestamp(cursor.getString(
                cursor.getColumnIndex("timestamp")));

        // message_type 0 is text; 1 and 2 are images, and 2 also shows the camera overlay. Any
        // other type changes neither the text nor the image views.
        switch (type) {
            case 0: // text
                holder.mTvRightText.setText(message);
                holder.mTvRightText.setVisibility(View.VISIBLE);
                holder.mLayIvRight.setVisibility(View.GONE);
                break;
            case 1: // images
            case 2:
                if (type == 1) {
                    holder.mLayCamRight.setVisibility(View.GONE);
                }else if (type == 2){
                    holder.mLayCamRight.setVisibility(View.VISIBLE);
                }
                holder.mTvRightText.setVisibility(View.GONE);

            // set listener
                holder.mLayIvRight.setOnClickListener(new SelfImageClickListener(this, message));

                // load image
                DrawableTypeRequest<File> request = Glide.with(context)
                        .load(new File(message));
                request.centerCrop();

                request.into(holder.mIvRight);
                // A tap on retry hands the file path, the row _id and the type to the adapter's
                // UploadListener.
                holder.mBtnUpload.setOnClickListener(new UploadClickListener(this, message, id, type));
                // based on media status, set visibilities
                switch (mediaStatus) {
                    case 0: // pending
                        holder.mPbIvRight.setVisibility(View.VISIBLE);
                        holder.mBtnUpload.setVisibility(View.GONE);
                        // Alpha 0.4 dims the image until media_status reaches 2, when it returns
                        // to 1.0. Other media_status values leave the spinner, button and alpha as
                        // they were.
                        holder.mIvRight.setAlpha(0.4f);
                        break;

                    case 1: // failed, offer retry
                        holder.mPbIvRight.setVisibility(View.GONE);
                        holder.mBtnUpload.setVisibility(View.VISIBLE);
                        holder.mIvRight.setAlpha(0.4f);
                       break;

                    case 2: // done
                        holder.mPbIvRight.setVisibility(View.GONE);
                        holder.mBtnUpload.setVisibility(View.GONE);
                        holder.mIvRight.setAlpha(1.0f);
                        break;
                }
                holder.mLayIvRight.setVisibility(View.VISIBLE);
                break;
        }

        // set the time string
        holder.mTvRightTimeStamp.setText(timestamp);

        // based on the readStatus, show various status like sent, seen, pending etc.
switch (readStatus) {
    // Values 0 and 1 are tinted gray and 2 is tinted blue. SRC_ATOP paints the color only over the
    // icon's non-transparent pixels. Other values keep the icon from the holder's last bind.
    case 0:
        holder.mIvStatusRight.setImageResource(R.drawable.ic_msg_pending);
        holder.mIvStatusRight.setColorFilter(new PorterDuffColorFilter(
                context.getResources().getColor(android.R.color.darker_gray),
                PorterDuff.Mode.SRC_ATOP
        ));
        break;
    case 1:
        holder.mIvStatusRight.setImageResource(R.drawable.ic_msg_sent);
        holder.mIvStatusRight.setColorFilter(new PorterDuffColorFilter(
                context.getResources().getColor(android.R.color.darker_gray),
                PorterDuff.Mode.SRC_ATOP
        ));
        break;
    case 2:
        holder.mIvStatusRight.setImageResource(R.drawable.ic_msg_read);
        holder.mIvStatusRight.setColorFilter(new PorterDuffColorFilter(
                context.getResources().getColor(android.R.color.holo_blue_dark),
                PorterDuff.Mode.SRC_ATOP
        ));
        break;
    }

    }

    /**
     * For image types, message holds a name that is appended to a fixed server path. A null
     * message means no name is known yet, so the placeholder and spinner are shown instead.
     */
    public void bindPartnerChat(PartnerChatHolder holder, Cursor cursor) {
        String message = cursor.getString(cursor.getColumnIndex("message"));
        int type = cursor.getInt(cursor.getColumnIndex("message_type"));
        String timestamp = formatTimestamp(cursor.getString(
                cursor.getColumnIndex("timestamp")));

        switch (type) {
            case 0: // text
                holder.mTvLeftText.setText(message);
                holder.mTvLeftText.setVisibility(View.VISIBLE);
                holder.mLayIvLeft.setVisibility(View.GONE);
                break;
            case 1: // images
            case 2:
                if (type == 1) {
                    holder.mLayCamLeft.setVisibility(View.GONE);
                }else if (type == 2){
                    holder.mLayCamLeft.setVisibility(View.VISIBLE);
                }
                holder.mTvLeftText.setVisibility(View.GONE);
                // This path never shows the spinner itself. PartnerImageListener hides it once
                // Glide has the image ready.
                holder.mLayIvLeft.setVisibility(View.VISIBLE);
                // show the image
                if (message != null) {
                    // load url
                    String imageUrl = "https://media-host.example:4000/api/post/image/" + message;
                    DrawableTypeRequest<String> request = Glide.with(context)
                            .load(imageUrl);
                    request.placeholder(R.drawable.placehoder);
                    request.centerCrop();
                    // ALL caches both the downloaded source and the resized result on disk, so
                    // scrolling back reuses them.
                    request.diskCacheStrategy(DiskCacheStrategy.ALL);
                    request.listener(new PartnerImageListener(this, holder));
                    request.into(holder.mIvLeft);
                    // set the listener
                    holder.mLayIvLeft.setOnClickListener(new OpenImageClickListener(this, message));
                } else {
                    // A null name sets no click listener on this branch.
                    holder.mIvLeft.setImageResource(R.drawable.placehoder);
                    holder.mPbIvLeft.setVisibility(View.VISIBLE);
                }
                break;
        }

        // set the timestamp
        holder.mTvLeftTimeStamp.setText(timestamp);
    }

    /**
     * Returns "" if the value cannot be parsed.
     */
    private String formatTimestamp(String dbTime){
        String timeString = "";
        // format date to hh:mm AM/PM format
        try {
            Date date = timeFormat.parse(dbTime);
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.setTime(date);

            // Calendar.HOUR runs 0 to 11, so 0 is shown as 12. For example, "13:05:00" gives hour
            // 1, minute 5 and AM_PM 1, which becomes "01:05 PM". "00:30:00" gives "12:30 AM".
            int hour = localCalendar.get(Calendar.HOUR);
            timeString = twoDigitFormat.format(hour == 0 ? 12 : hour) + ":" +
                    twoDigitFormat.format(localCalendar.get(Calendar.MINUTE));
            timeString += " " + ((localCalendar.get(Calendar.AM_PM) == 0) ? "AM" : "PM");

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeString;
    }

    /**
     * The fields are package-private so the generated ViewBinding class in this package can assign
     * them directly.
     */
    public class PartnerChatHolder extends RecyclerView.ViewHolder {
        // for text
        TextView mTvLeftText;
        TextView mTvLeftTimeStamp;

        // for image
        ViewGroup mLayIvLeft;
        ImageView mIvLeft;
        ProgressBar mPbIvLeft;

        // common
        ViewGroup mLayCamLeft;

        public PartnerChatHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills every field before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public class SelfChatHolder extends RecyclerView.ViewHolder {
//for text
        TextView mTvRightText;
        ImageView mIvStatusRight;
        TextView mTvRightTimeStamp;

        // for image
        ViewGroup mLayIvRight;
        ImageView mIvRight;
        ProgressBar mPbIvRight;
        Button mBtnUpload;

        // common
        ViewGroup mLayCamRight;

        public SelfChatHolder(View view) {
            super(view);
            // Fills the eight view fields through ChatListAdapter$SelfChatHolder_ViewBinding
            // before any bind reads them.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called when the retry button on a failed upload is tapped, with the local path, the row _id
     * and the message_type.
     */
    public interface UploadListener {
        public void onUploadClick(String path, long msgId, int type);
    }
}
