/*
 * Fills the view fields of a partner message holder. The constructor looks up six views by
 * resource id in the inflated row and assigns them to the holder. unbind nulls those same fields
 * and drops the holder reference.
 */
package rentenia.randomchat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rentenia.randomchat.R;

public class ChatListAdapter$PartnerChatHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.PartnerChatHolder target;

  public ChatListAdapter$PartnerChatHolder_ViewBinding(ChatListAdapter.PartnerChatHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no view with this id or it has another type.
    // The quoted text names the field in that error.
    target.mTvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeftText'", TextView.class);
    target.mTvLeftTimeStamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp_left, "field 'mTvLeftTimeStamp'", TextView.class);
    target.mLayIvLeft = Utils.findRequiredViewAsType(source, R.id.lay_iv_left, "field 'mLayIvLeft'", ViewGroup.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mPbIvLeft = Utils.findRequiredViewAsType(source, R.id.pb_iv_left, "field 'mPbIvLeft'", ProgressBar.class);
    target.mLayCamLeft = Utils.findRequiredViewAsType(source, R.id.lay_cam_left, "field 'mLayCamLeft'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ChatListAdapter.PartnerChatHolder target = this.target;
    // The target is cleared before its fields, so this binding keeps no reference to the holder
    // once unbind starts.
    this.target = null;

    target.mTvLeftText = null;
    target.mTvLeftTimeStamp = null;
    target.mLayIvLeft = null;
    target.mIvLeft = null;
    target.mPbIvLeft = null;
    target.mLayCamLeft = null;
  }
}
