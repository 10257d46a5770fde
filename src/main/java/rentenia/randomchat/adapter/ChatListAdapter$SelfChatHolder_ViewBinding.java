/*
 * Fills the view fields of a self message holder. The constructor looks up eight views by resource
 * id in the inflated row and assigns them to the holder. unbind nulls the same eight fields and
 * drops the holder reference.
 */
package rentenia.randomchat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rentenia.randomchat.R;

public class ChatListAdapter$SelfChatHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.SelfChatHolder target;

  public ChatListAdapter$SelfChatHolder_ViewBinding(ChatListAdapter.SelfChatHolder target, View source) {
    this.target = target;

    // Each lookup fails, with the quoted field name in the error, if the layout lacks the id or
    // the view has another type. Every id listed here must therefore exist in the self row layout.
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRightText'", TextView.class);
    target.mIvStatusRight = Utils.findRequiredViewAsType(source, R.id.iv_status_right, "field 'mIvStatusRight'", ImageView.class);
    target.mTvRightTimeStamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp_right, "field 'mTvRightTimeStamp'", TextView.class);
    target.mLayIvRight = Utils.findRequiredViewAsType(source, R.id.lay_iv_right, "field 'mLayIvRight'", ViewGroup.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mPbIvRight = Utils.findRequiredViewAsType(source, R.id.pb_iv_right, "field 'mPbIvRight'", ProgressBar.class);
    target.mBtnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'mBtnUpload'", Button.class);
    target.mLayCamRight = Utils.findRequiredViewAsType(source, R.id.lay_cam_right, "field 'mLayCamRight'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // The list of fields nulled here must match the list assigned in the constructor, or the
    // holder keeps stale views.
    ChatListAdapter.SelfChatHolder target = this.target;
    this.target = null;

    target.mTvRightText = null;
    target.mIvStatusRight = null;
    target.mTvRightTimeStamp = null;
    target.mLayIvRight = null;
    target.mIvRight = null;
    target.mPbIvRight = null;
    target.mBtnUpload = null;
    target.mLayCamRight = null;
  }
}
