/*
 * Renders a group of BLE devices as one RecyclerView item through a MultiType ItemViewBinder. The
 * header shows name, arrow, light, pen, add and refresh icons and a selection lamp. Below it, a
 * nested ListView shows the group's devices through a BleBinderAdapter. Taps, and long-press
 * deletes after confirmation, are posted to the default EventBus as a GroupEvent carrying an event
 * code, the holder's current adapter position and the bound GroupManager. Position 0 is special:
 * it always shows the myDevices string as its title and ignores long presses. The context and
 * refresh animation are kept on the binder and shared by all holders it creates.
 */
package com.sellalio.lightbar.adapter.itemProvider;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellalio.lightbar.R;
import com.sellalio.lightbar.adapter.BleBinderAdapter;
import com.sellalio.lightbar.entity.BleBinder;
import com.sellalio.lightbar.entity.GroupManager;
import com.sellalio.lightbar.entity.event.GroupEvent;
import com.sellalio.lightbar.utils.DisplayUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class GroupItemProvider extends ItemViewBinder<GroupManager, GroupItemProvider.GroupViewHolder> {
    /**
     * Both fields are set in onCreateViewHolder, which RecyclerView calls before any bind of that
     * holder. Each new holder replaces the shared rotate with a fresh instance.
     */
    private Context mContext;
    private RotateAnimation rotate;

    @NonNull
    @Override
    protected GroupViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_group, null);
        mContext = view.getContext();
        rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        // Refresh spinner turns once every 2000 ms, repeating without end until cleared.
        rotate.setDuration(2000);//设置动画持续周期
        rotate.setRepeatCount(-1);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
        return new GroupViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull GroupViewHolder holder, @NonNull final GroupManager groupManager) {
        holder.lvDevice.setTag("" + holder.getAdapterPosition());
        if (holder.getAdapterPosition() == 0)
            holder.tvName.setText(mContext.getString(R.string.myDevices));
        else
            holder.tvName.setText(groupManager.getName());

        // An arrow at 0° means isUpDown is true; otherwise it is flipped 180°.
        holder.ivArrow.setRotation(groupManager.isUpDown()?0:180);
        holder.ivAdd.setVisibility(groupManager.isShowAdd()?View.VISIBLE:View.GONE);
        holder.ivLight.setImageResource(groupManager.isLight()?R.mipmap.light_ed:R.mipmap.light_nor);
        holder.ivPen.setVisibility(groupManager.isShowPen()?View.VISIBLE:View.GONE);
        holder.ivRefresh.setVisibility(groupManager.isShowRefresh()?View.VISIBLE:View.GONE);
        holder.rlLamp.setVisibility(groupManager.isSelected()?View.VISIBLE:View.GONE);

        List<BleBinder> bleBinders = groupManager.getBleBinders();
        if (bleBinders != null && bleBinders.size() > 0 && holder.lvDevice.getTag().equals("" + holder.getAdapterPosition())) {
            holder.lvDevice.setVisibility(View.VISIBLE);
            //重新确定lvDevice的高度
            int height = bleBinders.size() * DisplayUtils.dp2Px(mContext, 48);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            holder.lvDevice.setLayoutParams(layoutParams);
            // A new adapter is built on every bind, with this item's position passed as its group.
            BleBinderAdapter bleBinderAdapter = new BleBinderAdapter(mContext, bleBinders, holder.getAdapterPosition());
            holder.lvDevice.setAdapter(bleBinderAdapter);
        } else {
            holder.lvDevice.setVisibility(View.GONE);
        }
        
        // event codes: 1 refresh, 2 selected, 3 pen, 4 add, 5 delete, 6 select, 7 light
        holder.ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not at bind time, so it matches the
                // item's current place in the list. The GroupManager is the one captured at bind.
                EventBus.getDefault().post(new GroupEvent(GroupEvent.REFRESH_BLE, holder.getAdapterPosition(), groupManager));
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new GroupEvent(GroupEvent.ADD_CHILD_BLE, holder.getAdapterPosition(), groupManager));
            }
        });
        holder.ivPen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new GroupEvent(GroupEvent.MODIFY_GROUP_NAME, holder.getAdapterPosition(), groupManager));
            }
        });
        holder.ivLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new GroupEvent(GroupEvent.OPEN_OR_CLOSE_GROUP_BLE, holder.getAdapterPosition(), groupManager));
            }
        });

        // Tapping an unselected group posts SELECTED_ITEM. Tapping a group that is already
        // selected posts OPEN_EXPEND_LIST instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(groupManager.isSelected())
                    EventBus.getDefault().post(new GroupEvent(GroupEvent.OPEN_EXPEND_LIST, holder.getAdapterPosition(), groupManager));
                else
                    EventBus.getDefault().post(new GroupEvent(GroupEvent.SELECTED_ITEM, holder.getAdapterPosition(), groupManager));
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the first item can never be
                // deleted.
                if (holder.getAdapterPosition() == 0)
                    return false;
                // DELETE_GROUP is posted only from the positive button. The negative button has no
                // listener, so it just dismisses the dialog.
                new AlertDialog.Builder(mContext)
                        .setMessage(mContext.getString(R.string.Sure_to_delete)
                                + groupManager.getName() + "”？")
                        .setPositiveButton(mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new GroupEvent(GroupEvent.DELETE_GROUP, holder.getAdapterPosition(), groupManager));
                            }
                        }).setNegativeButton(mContext.getString(R.string.cancel), null).create().show();
                return true;
            }
        });

        // The refresh spinner is started or cleared only while the refresh icon is shown. A hidden
        // icon keeps whatever animation state it had.
        if(groupManager.isScanning()) {
            if (groupManager.isShowRefresh())
                holder.ivRefresh.setAnimation(rotate);
        } else {
            if(groupManager.isShowRefresh())
                holder.ivRefresh.clearAnimation();
        }

        // Final visibility depends on isUpDown and a non-empty device list, overriding the
        // visibility set earlier. The adapter and height are set regardless, so expanding needs
        // only a visibility change.
        if(groupManager.isUpDown() && bleBinders != null && bleBinders.size() > 0)
            holder.lvDevice.setVisibility(View.VISIBLE);
        else
            holder.lvDevice.setVisibility(View.GONE);
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, through
     * GroupItemProvider$GroupViewHolder_ViewBinding.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.iv_light)
        ImageView ivLight;
        @BindView(R.id.tv_name)
        AppCompatTextView tvName;
        @BindView(R.id.iv_refresh)
        ImageView ivRefresh;
        @BindView(R.id.iv_pen)
        ImageView ivPen;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.rl_lamp)
        RelativeLayout rlLamp;
        @BindView(R.id.lv_device)
        ListView lvDevice;

        GroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
