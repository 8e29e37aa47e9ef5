/*
 * Runs the main control screen for Bluetooth LE light bars: five control pages behind a bottom tab
 * bar, a left drawer listing device groups, and the code that scans for, connects to and commands
 * the lights. The group list (mListGroups) is read from preferences as JSON in initData, is
 * mirrored index by index in the adapter's mItems, and is written back in onPause and onKeyDown.
 * Fragments and list rows reach this activity through EventBus events; OrderEvent and CommandBle
 * become byte writes, throttled to one every 200 ms, and BleBinderEvent and GroupEvent edit the
 * groups. Delayed steps such as starting a scan, sending the time after a connect and starting or
 * stopping recording go through PreHandler messages, so their order depends on the queued delays.
 */
package com.sellalio.lightbar.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.suke.widget.SwitchButton;
import com.sellalio.lightbar.AppMain;
import com.sellalio.lightbar.R;
import com.sellalio.lightbar.adapter.BleCheckAdapter;
import com.sellalio.lightbar.adapter.itemProvider.GroupItemProvider;
import com.sellalio.lightbar.ble.TGBluetoothManager;
import com.sellalio.lightbar.ble.TGBluetoothScanner;
import com.sellalio.lightbar.ble.TGDeviceLight;
import com.sellalio.lightbar.entity.BleBinder;
import com.sellalio.lightbar.entity.BleBinderEvent;
import com.sellalio.lightbar.entity.BleCheck;
import com.sellalio.lightbar.entity.GroupManager;
import com.sellalio.lightbar.entity.event.CommandBle;
import com.sellalio.lightbar.entity.event.GroupEvent;
import com.sellalio.lightbar.entity.event.MusicEvent;
import com.sellalio.lightbar.entity.event.OrderEvent;
import com.sellalio.lightbar.entity.event.VoiceEvent;
import com.sellalio.lightbar.fragment.FragmentColor;
import com.sellalio.lightbar.fragment.FragmentMic;
import com.sellalio.lightbar.fragment.FragmentMode;
import com.sellalio.lightbar.fragment.FragmentMusic;
import com.sellalio.lightbar.fragment.FragmentTimer;
import com.sellalio.lightbar.listener.ScreenListener;
import com.sellalio.lightbar.utils.Anim;
import com.sellalio.lightbar.utils.AudioRecordUtil;
import com.sellalio.lightbar.utils.DisplayUtils;
import com.sellalio.lightbar.utils.LanguageUtil;
import com.sellalio.lightbar.utils.Lg;
import com.sellalio.lightbar.utils.ManageUtil;
import com.sellalio.lightbar.utils.OrderUtils;
import com.sellalio.lightbar.utils.PreferenceUtils;
import com.sellalio.lightbar.utils.ToastUtil;
import com.sellalio.lightbar.utils.TypeUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MainActivity extends AppCompatActivity {
    /**
     * Preferences key for the JSON of the whole group list. onPause and onKeyDown write it, and
     * initData reads it.
     */
    private static final String LOCAL_BLE_DEVICE = "LOCAL_BLE_DEVICE";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_titleText)
    TextView tvTitleText;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.iv_color)
    ImageView ivColor;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.ll_mode)
    LinearLayout llMode;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.ll_music)
    LinearLayout llMusic;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.iv_mic)
    ImageView ivMic;
    @BindView(R.id.ll_mic)
    LinearLayout llMic;
    @BindView(R.id.tv_mic)
    TextView tvMic;
    @BindView(R.id.iv_timer)
    ImageView ivTimer;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.content_fragment_user)
    FrameLayout contentFragmentUser;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_explain)
    LinearLayout llExplain;
    @BindView(R.id.ll_modify_line)
    LinearLayout llModifyLine;
    @BindView(R.id.iv_title_icon)
    ImageView ivTitleIcon;
    @BindView(R.id.iv_title_text)
    ImageView ivTitleText;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_title1)
    LinearLayout llTitle1;
    @BindView(R.id.drawer_content_right)
    PercentLinearLayout drawerContentRight;
    @BindView(R.id.drawer_content_left)
    PercentLinearLayout drawerContentLeft;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.lv_group)
    RecyclerView lvGroup;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.ll_shark)
    LinearLayout llShark;

    @BindView(R.id.btn_switch)
    SwitchButton btnSwitch;
    /**
     * Index of the visible page in fragments: 0 color, 1 mode, 2 music, 3 mic, 4 timer. showRb
     * takes this index plus one. On recreation it is read from the saved state under
     * "STATE_FRAGMENT_SHOW".
     */
    private int currentIndex = 0;

    /**
     * Holds the five pages in tab order, so an entry's list index is also the tag it was added
     * under.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * setFragments sets this to an empty placeholder Fragment, so the first hide() in showFragment
     * has a target.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    /**
     * One field serves both popups (add/rename group and pick devices). It always refers to the
     * popup shown last, and the cancel, back and save handlers dismiss whichever one that is.
     */
    private PopupWindow mAddGroupPopupWindow;
    private View mAddPopView;

    /**
     * Binds the views of the add/rename group popup: the cancel and confirm texts, the pen icon
     * and the name field.
     */
    static class ViewHolder {
        @BindView(R.id.tv_cancle)
        TextView tvCancle;
        @BindView(R.id.tv_sure)
        TextView tvSure;
        @BindView(R.id.iv_pen)
        ImageView ivPen;
        @BindView(R.id.et_name)
        EditText etName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Created once in initViews over mAddPopView and reused every time the add/rename popup is
     * shown.
     */
    private ViewHolder mAddHolder;
    /**
     * what-codes for PreHandler messages. They are separate from the request code
     * REQUEST_CODE_OPEN_BLE, even though OPEN_SCAN_BLE has the same value.
     */
    private static final int OPEN_SCAN_BLE = 1;
    private static final int CONNECTED_BLE = 2;
    private static final int CLOSE_ANIM = 3;
    private static final int SEND_VERIFY_TIME = 4;
    private static final int CLOSE_ANIM_FIRST = 5;
    private static final int START_RECORD = 11;
    private static final int CLOSE_RECORD = 12;
    private static final int STOP_MUSIC = 13;
    private static final int CHECK_BLE_CONNECT = 14;

    /**
     * PreHandler ignores AUTO_CONNECT. SEND_COMMAND carries a CommandBle in msg.obj that the write
     * throttle has put off.
     */
    private static final int AUTO_CONNECT = 66;
    private static final int SEND_COMMAND = 67;

    /**
     * The first group is always the fixed "my devices" entry that scanning fills. The other groups
     * are user-made, and the same BleBinder object can appear in several of them.
     */
    private List<GroupManager> mListGroups = new ArrayList<>();
    /**
     * Runs on the thread that creates the activity, so every delayed step it handles runs on the
     * UI thread.
     */
    private Handler mHandler = new PreHandler(this);

    private String names = "Miracles_Star";

    private Items mItems;
    private MultiTypeAdapter mAdapter;
    private ScreenListener screenListener;
    private View mDevicePopView;
    /**
     * Rows of the device-pick popup, rebuilt by the ADD_CHILD_BLE event. Each row holds a MAC and
     * whether it is checked.
     */
    private List<BleCheck> bleCheckedes = new ArrayList<>();
    private BleCheckAdapter mBleCheckAdapter;
    /**
     * Scan auto-connect skips MACs in this set. connectDeviceByMac adds a MAC when it disconnects
     * with reason 0 and removes it on a disconnect with any other reason.
     */
    private Set<String> userDisconnectSet = new HashSet<>();//用户断开的设备
    /**
     * true means the popup's confirm button appends a new group. false means it renames the group
     * at mGroupPosition.
     */
    private boolean isAddOrModify = true;
    private final static int REQUEST_CODE_OPEN_BLE = 1;
    private final static long RATE_TIME = 500;
    /**
     * Public and static. OPEN_SCAN_BLE starts a scan only while this is true, and the REFRESH_BLE
     * group event flips it.
     */
    public static boolean isScanning = true;
    /**
     * Set from every GroupEvent. The rename, device-save and delete actions apply to the group at
     * this index.
     */
    private int mGroupPosition = 0;

    private int connectedSize = 0;//已连接设备的个数
    /**
     * Milliseconds (12 s) that CLOSE_ANIM_FIRST waits before it queues the next OPEN_SCAN_BLE.
     */
    private static final long SCAN_TIME_RATE = 12000;


    /**
     * Base delay in milliseconds for the handler steps. It is also the smallest gap between two
     * throttled command writes.
     */
    private final static long DELAY_TIME = 200;
    private static final int SHAKE_HANDLER = 15;

    /**
     * Lets the first scan that starts with the adapter enabled open the left drawer once. Later
     * scans leave the drawers alone.
     */
    private boolean isFirst = true;


    /**
     * Order matters here. initViews must run before initData, which adds the groups to mItems and
     * mAdapter that initViews creates. setListener needs the popup holders from initViews.
     * requestLocationPermission comes last, because if every permission is granted it queues the
     * first OPEN_SCAN_BLE after 500 ms.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtil.setLanguage(this);
        TGBluetoothManager.context = getApplicationContext();
        setContentView(R.layout.activity_main2);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        DisplayUtils.setStatusBarColor(this, R.color.colorMain);
        ManageUtil.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (AppMain.TAIGO_FLAG == -1) {
            ManageUtil.protectApp(this);
        }
        initBle();
        initViews();
        initData();
        setListener();
        setFragments(savedInstanceState);
        startService();

        requestLocationPermission();
    }


    /**
     * desc:启动服务
     */
    private void startService() {
        // Implicit action, limited by setPackage to this app's own package, so only a service of
        // this app can receive it.
        Intent intent = new Intent("android.intent.action.sellalio.lightbar");
        intent.setPackage(this.getPackageName());
        // From API 26 a service started while the app may be in the background must be started as
        // a foreground service. That service then has to call startForeground shortly after it
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(intent);
        } else {
            this.startService(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts the same VoiceEvent value that CLOSE_RECORD and a failed mic check post, so
        // subscribers get that state again on every resume.
        EventBus.getDefault().post(new VoiceEvent(-10086));
    }

    /**
     * desc:从本地缓存中获得已经添加过设备的mac地址
     */
    private void initData() {
        //查询本地缓存
        String localJson = PreferenceUtils.getPrefString(this, LOCAL_BLE_DEVICE, null);
        Lg.e("localJson: " + localJson);
        // With no stored JSON, mListGroups keeps its empty initial list. If Gson yields null, the
        // size check below replaces it with a new empty list.
        if (null != localJson) {
            mListGroups = new Gson().fromJson(localJson, new TypeToken<List<GroupManager>>() {
            }.getType());
        }

        if (mListGroups != null && mListGroups.size() != 0) {
            // Clears the selected flag of each stored group that has at least one device, so a
            // restart doesn't restore the highlighted group. A group with an empty device list
            // keeps its stored flag.
            for (int i = 0; i < mListGroups.size(); i++) {
                GroupManager groupManager = mListGroups.get(i);
                List<BleBinder> bleBinders = groupManager.getBleBinders();
                if (bleBinders != null && bleBinders.size() != 0) {
                    for (int j = 0; j < bleBinders.size(); j++) {
                        BleBinder bleBinder = bleBinders.get(j);
                        bleBinders.set(j, bleBinder);
                        groupManager.setBleBinders(bleBinders);


                        //初始化选择
                        groupManager.setSelected(false);
                    }
                }
            }

        } else {
            mListGroups = new ArrayList<>();
        }

        // Built fresh on every launch and written over stored index 0, so the first group is
        // always this fixed entry and whatever was stored at index 0 is replaced. Scan results
        // fill it again.
        GroupManager myDevice = new GroupManager(true, true, false, getString(R.string.myDevices), true, false, false, true, null);
        if (mListGroups.size() > 0) {
            mListGroups.set(0, myDevice);
        } else {
            mListGroups.add(myDevice);
        }


        // mItems is empty at this point, so after this call mItems[i] and mListGroups[i] refer to
        // the same group objects. Later code counts on that pairing by index.
        mItems.addAll(mListGroups);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Inflates both popup layouts once and keeps their views, so each later show only wraps an
     * existing view in a new PopupWindow.
     */
    private void initViews() {
        mAddPopView = LayoutInflater.from(this).inflate(R.layout.layout_popoupwindow_add_group, null);
        mDevicePopView = LayoutInflater.from(this).inflate(R.layout.layout_popoupwindow_add_ble, null);
        mAddHolder = new ViewHolder(mAddPopView);
        mViewHolderDevice = new ViewHolderDevice(mDevicePopView);
        mViewHolderDevice.tvTitleText.setText(R.string.addBle);
        mViewHolderDevice.tvRelease.setText(R.string.save);
        tvTitleText.setText(R.string.palette);
        ivColor.setSelected(true);
        tvColor.setSelected(true);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        lvGroup.setLayoutManager(mLinearLayoutManager);
        mItems = new Items();
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(GroupManager.class, new GroupItemProvider());
        lvGroup.setAdapter(mAdapter);

        // The adapter gets the value of mGroupPosition when it is created (0), since an int is
        // passed by value. It shares the bleCheckedes list, which later code changes in place.
        mBleCheckAdapter = new BleCheckAdapter(this, bleCheckedes, mGroupPosition);
        mViewHolderDevice.lvScanDevice.setAdapter(mBleCheckAdapter);

    }

    /**
     * Sets up the screen-state logger, the drawer listener, the popup buttons and the shake
     * switch. Each listener uses views or fields that initViews or initData set up first.
     */
    private void setListener() {
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                Lg.e("ScreenListener:屏幕打开了");
            }

            @Override
            public void onScreenOff() {
                Lg.e("ScreenListener:屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                Lg.e("ScreenListener:解锁了");
            }
        });


        // When either drawer closes, the two title icons get the "trans" color as a filter again.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                ivBack.setColorFilter(getResources().getColor(R.color.trans));
                ivRight.setColorFilter(getResources().getColor(R.color.trans));
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }
        });

        // Cancel dismisses the popup stored in the shared popup field.
        mAddHolder.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddGroupPopupWindow.dismiss();
            }
        });

        mViewHolderDevice.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddGroupPopupWindow.dismiss();
            }
        });


        // The trimmed name must not be empty. In add mode the group is appended to both
        // mListGroups and mItems, which keeps the index pairing. In rename mode only the group at
        // mGroupPosition changes, so a single row is refreshed.
        mAddHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mAddHolder.etName.getText().toString().trim();
                if (name.equals("")) {
                    ToastUtil.show(MainActivity.this, getString(R.string.pleaseInput));
                    return;
                }

                if (isAddOrModify) {
                    GroupManager group = new GroupManager(false, true, false, name, false, true, true, false, null);
                    mListGroups.add(group);
                    mItems.add(group);
                    mAdapter.notifyDataSetChanged();
                } else {
                    GroupManager groupManager = mListGroups.get(mGroupPosition);
                    groupManager.setName(name);
                    mListGroups.set(mGroupPosition, groupManager);
                    mItems.set(mGroupPosition, groupManager);
                    mAdapter.notifyItemChanged(mGroupPosition);
                }

                mAddGroupPopupWindow.dismiss();
            }
        });


        // A tap only flips the row's check state. Nothing reaches a group until Save is pressed.
        mViewHolderDevice.lvScanDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BleCheck bleCheck = bleCheckedes.get(position);
                bleCheck.setCheck(!bleCheck.isCheck());
                bleCheckedes.set(position, bleCheck);
                mBleCheckAdapter.notifyDataSetChanged();
            }
        });

        //绑定设备
        mViewHolderDevice.tvRelease.setOnClickListener(new View.OnClickListener() {
            // Replaces the whole device list of the group at mGroupPosition with the checked rows,
            // in row order. For example, with rows A, B and C where A and C are checked, the group
            // ends up with exactly [A, C]. Each binder's name comes from the manager's device
            // found by that MAC.
            @Override
            public void onClick(View v) {

                GroupManager groupManager = mListGroups.get(mGroupPosition);

                List<BleBinder> bleBinders = new ArrayList<>();
                for (int i = 0; i < bleCheckedes.size(); i++) {
                    if (bleCheckedes.get(i).isCheck()) {
                        String mac = bleCheckedes.get(i).getMacAddress();
                        TGDeviceLight light = TGBluetoothManager.INSTANCE.findBarlightByMac(mac);
                        Lg.e("bleDevice:" + light.deviceName() + "(" + mac + ")");
                        BleBinder bleBinder = new BleBinder(light.deviceName(), mac);
                        bleBinders.add(bleBinder);
                    }
                }
                groupManager.setBleBinders(bleBinders);
                mListGroups.set(mGroupPosition, groupManager);
                mItems.set(mGroupPosition, groupManager);
                mAdapter.notifyItemChanged(mGroupPosition);


                mAddGroupPopupWindow.dismiss();
            }
        });

        // Only the change to checked acts. It vibrates with pauses of 100 ms and pulses of 200 ms
        // and no repeat (-1). After 200 * 5 / 2 = 500 ms, SHAKE_HANDLER runs changeSwitch, which
        // unchecks the switch again. That uncheck comes back through this listener with false and
        // does nothing.
        btnSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    long[] pattern = {100, 200, 100, 200}; // 停止 开启 停止 开启
                    vibrator.vibrate(pattern, -1);

                    mHandler.sendEmptyMessageDelayed(SHAKE_HANDLER, DELAY_TIME * 5 / 2);
                }
            }
        });


    }

    /**
     * Closes the other drawer before opening the requested one, so only one side is open at a
     * time.
     */
    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                drawerLayout.closeDrawer(drawerContentRight);
                drawerLayout.openDrawer(drawerContentLeft);
                break;
            case R.id.iv_right:
                drawerLayout.closeDrawer(drawerContentLeft);
                drawerLayout.openDrawer(drawerContentRight);
                break;
        }
    }

    /**
     * 初始化FragmentManager
     */
    private void setFragments(Bundle savedInstanceState) {
        // The placeholder has to exist before showFragment or restoreFragment uses it as the page
        // to hide.
        currentFragment = new Fragment();
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // After recreation the fragment manager still holds the pages added earlier, so they
            // are looked up by the tags "0" to "4" that showFragment gave them. findFragmentByTag
            // returns null for any page that was never added.
            currentIndex = savedInstanceState.getInt("STATE_FRAGMENT_SHOW", 0);
            fragments.removeAll(fragments);
            fragments.add(fragmentManager.findFragmentByTag("0"));
            fragments.add(fragmentManager.findFragmentByTag("1"));
            fragments.add(fragmentManager.findFragmentByTag("2"));
            fragments.add(fragmentManager.findFragmentByTag("3"));
            fragments.add(fragmentManager.findFragmentByTag("4"));

            restoreFragment();
        } else {
            // This add order defines the meaning of currentIndex 0 to 4.
            fragments.add(new FragmentColor());
            fragments.add(new FragmentMode());
            fragments.add(new FragmentMusic());
            fragments.add(new FragmentMic());
            fragments.add(new FragmentTimer());

            showFragment();
        }
    }


    /**
     * Hides the previous page, then either adds the target page with its index as the tag or shows
     * it if it was already added. For example, going from color to music the first time hides
     * FragmentColor and adds FragmentMusic under tag "2". Later switches only use show and hide,
     * so each page keeps its view state.
     */
    private void showFragment() {
        if (fragmentManager == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragments.get(currentIndex).isAdded()) { // 如果未添加
            transaction.hide(currentFragment).add(R.id.content_fragment_user, fragments.get(currentIndex), currentIndex + "");
        } else {
            transaction.hide(currentFragment).show(fragments.get(currentIndex));
        }
        currentFragment = fragments.get(currentIndex);
        transaction.commit();
    }

    /**
     * 恢复Fragment
     */
    private void restoreFragment() {
        // Shows only the page at currentIndex and hides the other four. Any exception here sends
        // the app to StartingActivity and finishes every activity that ManageUtil tracks.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == currentIndex) {
                    transaction.show(fragments.get(i));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
            transaction.commit();
            currentFragment = fragments.get(currentIndex);
        } catch (Exception e) {
            startActivity(new Intent(this, StartingActivity.class));
            ManageUtil.finishAll();
        }
    }

    /**
     * 应用层点击事件
     *
     * @param view view
     */
    @OnClick({R.id.ll_color, R.id.ll_mode, R.id.ll_music, R.id.ll_mic, R.id.ll_timer})
    public void onViewClicked0(View view) {
        // A message due at uptime 0 is already due, so this CLOSE_RECORD runs on the handler's
        // next pass, before the 200 ms messages queued below.
        mHandler.sendEmptyMessageAtTime(CLOSE_RECORD, 0);
        switch (view.getId()) {
            case R.id.ll_color:
                currentIndex = 0;
                showRb(1);
                showFragment();
                break;
            case R.id.ll_mode:
                currentIndex = 1;
                showRb(2);
                showFragment();
                break;
            case R.id.ll_music:
                currentIndex = 2;
                showRb(3);
                showFragment();
                break;
            // Only the mic tab asks for the record permission. Once it is granted, START_RECORD is
            // queued after 200 ms.
            case R.id.ll_mic:
                currentIndex = 3;
                showRb(4);
                showFragment();
                requestRecordPermission();
                break;
            case R.id.ll_timer:
                currentIndex = 4;
                showRb(5);
                showFragment();
                break;
        }
        // Leaving the music page stops playback and leaving the mic page stops recording, each
        // after 200 ms. For example, tapping mode (index 1) queues both STOP_MUSIC and
        // CLOSE_RECORD.
        if (currentIndex != 2) {
            mHandler.sendEmptyMessageDelayed(STOP_MUSIC, DELAY_TIME);
        }
        if (currentIndex != 3) {
            mHandler.sendEmptyMessageDelayed(CLOSE_RECORD, DELAY_TIME);
        }

    }

    /**
     * The SHAKE_HANDLER message ends here. It posts MusicEvent(true) only when the music page is
     * visible, and it always turns the shake switch off.
     */
    private void changeSwitch(){

        if(currentIndex == 2){
            EventBus.getDefault().post(new MusicEvent(true));
        }
        btnSwitch.setChecked(false);

    }

    /**
     * Checks whether the microphone can be used by opening a 44100 Hz mono AudioRecord with a
     * 44100-byte buffer. It returns false if the recorder isn't stopped before start, isn't
     * recording after startRecording, or throws IllegalStateException. The recorder is released in
     * every case, so the real recording that follows can get the mic.
     */
    private boolean validateMicAvailability() {
        Boolean available = true;
        AudioRecord recorder =
                new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_DEFAULT, 44100);
        try {
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED)
            {
                available = false;

            }
            recorder.startRecording();
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                recorder.stop();
                available = false;

            }
            recorder.stop();
        } catch (IllegalStateException e) {// 录音机未能初始化(麦克风被占用)
            available = false;
        } finally {
            recorder.release();
            recorder = null;
        }

        return available;
    }

    /**
     * 底部导航选中状态显示
     *
     * @param position position
     */
    private void showRb(int position) {
        // First enables and deselects all five tabs. Then it disables and highlights the chosen
        // one and sets the title, so tapping the current tab again does nothing. Positions run
        // from 1 to 5. Any other value leaves every tab enabled, none highlighted and the title
        // unchanged.
        llColor.setEnabled(true);
        llMode.setEnabled(true);
        llMusic.setEnabled(true);
        llMic.setEnabled(true);
        llTimer.setEnabled(true);

        ivColor.setSelected(false);
        tvColor.setSelected(false);
        ivMode.setSelected(false);
        tvMode.setSelected(false);
        ivMusic.setSelected(false);
        tvMusic.setSelected(false);
        ivMic.setSelected(false);
        tvMic.setSelected(false);
        ivTimer.setSelected(false);
        tvTimer.setSelected(false);

        if (position == 1) {
            llColor.setEnabled(false);
            tvTitleText.setText(getString(R.string.palette));
            ivColor.setSelected(true);
            tvColor.setSelected(true);
        } else if (position == 2) {
            tvTitleText.setText(R.string.mode);
            llMode.setEnabled(false);
            ivMode.setSelected(true);
            tvMode.setSelected(true);

        } else if (position == 3) {
            tvTitleText.setText(R.string.music);
            llMusic.setEnabled(false);
            ivMusic.setSelected(true);
            tvMusic.setSelected(true);

        } else if (position == 4) {
            tvTitleText.setText(R.string.mic);
            llMic.setEnabled(false);
            ivMic.setSelected(true);
            tvMic.setSelected(true);

        } else if (position == 5) {
            tvTitleText.setText(R.string.timing);
            llTimer.setEnabled(false);
            ivTimer.setSelected(true);
            tvTimer.setSelected(true);

        }
    }

    /**
     * Holder for the device-pick popup, created in initViews. setListener and the GroupEvent
     * handler use it after that.
     */
    private ViewHolderDevice mViewHolderDevice;


    /**
     * Removing all handler messages keeps delayed scans, time syncs and recording steps from
     * running after destruction. The EventBus and screen listener registrations made in onCreate
     * are undone here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        screenListener.unregisterListener();
        mHandler.removeCallbacksAndMessages(null);
        ManageUtil.removeActivity(this);
    }


    private void initBle() {
    }

    /**
     * Holds the activity only through a WeakReference. It is an inner class, so its cases call the
     * activity's methods directly.
     */
    @SuppressLint("HandlerLeak")
    private class PreHandler extends Handler {
        private WeakReference<Activity> weakReference;

        PreHandler(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops every message once the activity is finishing.
            if (weakReference == null || weakReference.get().isFinishing()) return;
            switch (msg.what) {
                case OPEN_SCAN_BLE:
                    // A queued scan is skipped if scanning was turned off through REFRESH_BLE in
                    // the meantime.
                    if (isScanning) {
                        openBleAndScan();
                    }
                    break;
                case CONNECTED_BLE:
                    ToastUtil.show(MainActivity.this, getString(R.string.BleIsConnected));
                    break;
                case CLOSE_ANIM:
                    Anim.stopAnim();
                    break;

                case SEND_VERIFY_TIME:
                    sendVerifyTime();
                    break;

                // Stops the animation and, 12 s later, queues another scan, which runs only if
                // isScanning is still true.
                case CLOSE_ANIM_FIRST:
                    mHandler.sendEmptyMessageDelayed(OPEN_SCAN_BLE, SCAN_TIME_RATE);
                    Anim.stopAnim();
                    break;
                case START_RECORD:
                    // Starts noise sampling only when the probe above succeeds. Otherwise it posts
                    // the same VoiceEvent value as CLOSE_RECORD and shows a toast.
                    if (validateMicAvailability()) {
                        new AudioRecordUtil().getNoiseLevel();
                    } else {
                        EventBus.getDefault().post(new VoiceEvent(-10086));
                        ToastUtil.show(MainActivity.this, getString(R.string.MicEnable));
                    }

                    break;
                case CHECK_BLE_CONNECT:
                    EventBus.getDefault().post(new OrderEvent(true));
                    break;
                case CLOSE_RECORD:
                    // Clears the static flag on AudioRecordUtil, then posts the VoiceEvent value.
                    if (AudioRecordUtil.isGetVoiceRun) {
                        AudioRecordUtil.isGetVoiceRun = false;
                    }
                    EventBus.getDefault().post(new VoiceEvent(-10086));
                    break;
                case STOP_MUSIC:
                    EventBus.getDefault().post(new MusicEvent(false));
                    break;
                case AUTO_CONNECT:
                    break;
                case SEND_COMMAND:
                    // Passes a command the throttle put off back through onEvent(CommandBle).
                    // Enough time has passed by now, so the command is written.
                    onEvent((CommandBle) msg.obj);
                    break;

                case SHAKE_HANDLER:
                    changeSwitch();
                    break;
            }
        }
    }


    /**
     * With no Bluetooth adapter it does nothing. With the adapter off it opens the Bluetooth
     * settings screen, and onActivityResult queues the scan again. With the adapter on it starts a
     * scan whose callback fills the groups and auto-connects.
     */
    private void openBleAndScan() {

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivityForResult(intent, REQUEST_CODE_OPEN_BLE);// 打开蓝牙
        } else {
            if (isFirst) {
                isFirst = false;
                drawerLayout.closeDrawer(drawerContentRight);
                drawerLayout.openDrawer(drawerContentLeft);
            }
            TGBluetoothManager.INSTANCE.startScan(new TGBluetoothScanner.TGScanResult() {
                @Override
                public void didFoundNewDevice(@NotNull BluetoothDevice bluetoothDevice) {

                    String deviceName = bluetoothDevice.getName();
                    Lg.e("发现设备：" + deviceName);
                    String macAddress = bluetoothDevice.getAddress();

                    // A MAC not yet in the first group is added to it with the scanned name. A MAC
                    // already there keeps its existing binder object.
                    GroupManager groupManager = mListGroups.get(0);
                    List<BleBinder> bleBinders = groupManager.getBleBinders();

                    BleBinder bleBinderNew = groupManager.findBinderOfMac(macAddress);
                    if (null == bleBinderNew) {
                        bleBinderNew = new BleBinder(deviceName, macAddress);
                        bleBinders.add(bleBinderNew);

                        //更新分组信息
                        groupManager.setBleBinders(bleBinders);
                        mListGroups.set(0, groupManager);
                        mItems.set(0, groupManager);
                    }

                    // In every other group, each binder with the same MAC is replaced by the first
                    // group's object. Each MAC then has one shared binder, so loading and light
                    // flags set through any group show up in all of them.
                    for (int i = 1; i < mListGroups.size(); i++) {
                        GroupManager groupManager1 = mListGroups.get(i);
                        List<BleBinder> bleBinders1 = groupManager1.getBleBinders();
                        if (bleBinders1 != null && bleBinders1.size() != 0) {
                            for (int j = 0; j < bleBinders1.size(); j++) {
                                if (bleBinders1.get(j).getBleDeviceMac().equals(macAddress)) {
                                    bleBinders1.set(j, bleBinderNew);
                                    groupManager1.setBleBinders(bleBinders1);
                                    mListGroups.set(i, groupManager1);
                                    mItems.set(i, groupManager1);

                                }

                            }

                        }

                    }
                    mAdapter.notifyDataSetChanged();


                    //自动连接发现的新设备
                    TGBluetoothManager tgBluetoothManager = TGBluetoothManager.INSTANCE;
                    Boolean connected = tgBluetoothManager.isDeviceConnect(macAddress);

                    // Auto-connects only when the device is not yet connected, fewer than 4
                    // devices are connected, and the user did not disconnect it. With 3 connected
                    // a new device is connected; with 4 it is not.
                    if (!connected && tgBluetoothManager.getAllConnectedDevices().size() < 4 && !userDisconnectSet.contains(macAddress)) {
                        connectDeviceByMac(macAddress);
                    }
                }

                @Override
                public void didStopScan() {

                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Saves the whole group list, including the flags of each device, as JSON under
        // LOCAL_BLE_DEVICE for initData to restore.
        String mListGroupsJson = new Gson().toJson(mListGroups);
        Lg.e("mListGroupsJson: " + mListGroupsJson);
        PreferenceUtils.setPrefString(this, LOCAL_BLE_DEVICE, mListGroupsJson);
        super.onPause();
    }

    /*
     * desc:根据mac地址去连接设备
     */

    private void connectDeviceByMac(String macAddrss) {
        // Returns when the manager has no device with this MAC. It asks to connect only if the
        // device is not already connected.
        TGDeviceLight lightDevice = TGBluetoothManager.INSTANCE.findBarlightByMac(macAddrss);
        if (lightDevice == null) return;

        if (!lightDevice.isConnected()) {
            TGBluetoothManager.INSTANCE.connectWithCallback(macAddrss, new TGBluetoothManager.TGConnectionBlock() {
                @Override
                public void statusChanged(int type, @NotNull String mac, int reason) {
                    // Only status 1 (connecting) sets the loading flag. Every other status clears
                    // it for every binder with this MAC in every group.
                    Boolean isLoading = false;
                    if (type == 1) {
                        Log.d("TGBLE", "设备" + lightDevice.deviceName() + ":连接中");
                        isLoading = true;
                        mHandler.sendEmptyMessageDelayed(CLOSE_ANIM, DELAY_TIME);
                    } else if (type == 2) {
                        Log.d("TGBLE", "设备" + lightDevice.deviceName() + ":已连接");
                        // The time sync waits 200 ms after the connect. sendVerifyTime then shows
                        // the connected toast 200 ms later.
                        mHandler.sendEmptyMessageDelayed(SEND_VERIFY_TIME, DELAY_TIME);
                    } else if (type == 3) {
                        Log.d("TGBLE", "设备" + lightDevice.deviceName() + ":断开中...");
                    } else if (type == 0) {
                        Log.d("TGBLE", "设备" + lightDevice.deviceName() + ":已断开");
                        // A disconnect with reason 0 puts the MAC in userDisconnectSet, so scan
                        // auto-connect leaves it alone. Any other reason takes it out again, so a
                        // later scan can reconnect it.
                        if (0 == reason) {
                            userDisconnectSet.add(mac);
                        } else {
                            if (userDisconnectSet.contains(mac)) {
                                userDisconnectSet.remove(mac);
                            }
                        }
                        mHandler.sendEmptyMessageDelayed(CLOSE_ANIM, DELAY_TIME);
                    }

                    for (int i = 0; i < mListGroups.size(); i++) {
                        GroupManager groupManager = mListGroups.get(i);
                        List<BleBinder> bleBinders = groupManager.getBleBinders();
                        if (bleBinders != null && bleBinders.size() != 0) {
                            for (int j = 0; j < bleBinders.size(); j++) {
                                BleBinder bleBinder = bleBinders.get(j);
                                if (bleBinder.getBleDeviceMac().equals(mac)) {
                                    bleBinder.setLoading(isLoading);
                                    bleBinders.set(j, bleBinder);
                                    groupManager.setBleBinders(bleBinders);
                                    mListGroups.set(i, groupManager);
                                    mItems.set(i, groupManager);
                                }
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }


            });
        }
    }

    /**
     * desc:发送校验时间
     */

    private void sendVerifyTime() {
        // The time command goes out as a CommandBle event, so it passes the same 200 ms write
        // throttle as commands from the pages.
        String timeOrder = OrderUtils.currentTimeHex();
        EventBus.getDefault().post(new CommandBle(timeOrder));
        mHandler.sendEmptyMessageDelayed(CONNECTED_BLE, DELAY_TIME);
    }


    /**
     * A check request goes to ShowBleConnectDialog. Any other order is forwarded as a CommandBle
     * with its hex string, which applies the throttle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        if (event.isCheckBle()) {
            ShowBleConnectDialog();
        } else if (!event.isCheckBle()) {
            EventBus.getDefault().post(new CommandBle(event.getOrderHex()));
        }
    }

    /**
     * Time in milliseconds of the last write let through by the throttle. It starts at 0, so the
     * first command is always written at once.
     */
    private long lastTouchTime = 0;

    /**
     * Removing the pending SEND_COMMAND first means only the newest command waits. For example,
     * after a write at t=1000, a command at 1050 is put off by 150 ms to 1200. Another command at
     * 1100 replaces it with a 100 ms delay, also to 1200. At 1200 the gap is 200 ms, so it is
     * written.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommandBle event) {
        long now = System.currentTimeMillis();
        mHandler.removeMessages(SEND_COMMAND);
        if (now - lastTouchTime >= DELAY_TIME) {
            lastTouchTime = now;
            writeData(event.getHex());
        } else {// 间隔太短的指令延后发送, 最后一条不丢弃
            mHandler.sendMessageDelayed(mHandler.obtainMessage(SEND_COMMAND, event), DELAY_TIME - (now - lastTouchTime));
        }
    }



    /**
     * desc:发送数据的地方
     *
     * @param hex hex
     */

    private void writeData(String hex) {
        // Turns the hex string into bytes and hands them to the manager's light-command send.
        // Direct calls skip the 200 ms throttle.
        byte[] bytes = TypeUtil.hexToByte(hex);
        TGBluetoothManager.INSTANCE.sendLightCmd(bytes);
    }

    /**
     * Same conversion, but sent only to the device with the given MAC.
     */
    private void writeDataToMac(String hex, String mac) {
        byte[] bytes = TypeUtil.hexToByte(hex);
        TGBluetoothManager.INSTANCE.sendCmdByMac(bytes, mac);
    }



    /**
     * Click types 1 and 3 toggle the connection, and any other type toggles the light. A device
     * that is already connected is disconnected. A device that is still loading has the attempt
     * cancelled: loading is cleared and the device is disconnected. Any other device is marked
     * loading and connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleBinderEvent event) {
        BleBinder bleBinder = event.getBleBinder();
        String mac = bleBinder.getBleDeviceMac();

        Lg.e("bleBinder: " + bleBinder.toString());
        int type = event.getClickType();
        if (type == 1 || type == 3) {
            //获得所有已连接的设备，判断即将点击的设备
            TGBluetoothManager tgBluetoothManager = TGBluetoothManager.INSTANCE;

            List<TGDeviceLight> deviceLightList = tgBluetoothManager.getAllConnectedDevices();

            // With no connected devices the clicked device can't be connected, so only the
            // cancel-or-connect choice applies.
            if (deviceLightList == null || deviceLightList.size() == 0) {
                if (bleBinder.isLoading()) {
                    showLoading(bleBinder, false);
                    tgBluetoothManager.disconnectByMac(mac);
                } else {
                    showLoading(bleBinder, true);
                    connectDeviceByMac(mac);
                }
                return;
            }

            Boolean connected = false;
            for (int i = 0; i < deviceLightList.size(); i++) {
                TGDeviceLight deviceLight = deviceLightList.get(i);
                if (deviceLight.macAddress().equals(mac)) {
                    connected = true;
                    break;
                }
            }
            if (connected) {
                Lg.e("断开连接");
                tgBluetoothManager.disconnectByMac(mac);
            } else {
                if (bleBinder.isLoading()) {
                    showLoading(bleBinder, false);
                    tgBluetoothManager.disconnectByMac(mac);
                } else {
                    showLoading(bleBinder, true);
                    connectDeviceByMac(mac);
                }
            }

        } else {
            // After the toggle, mItems is rebuilt from mListGroups so every group's row shows the
            // new light state.
            changeLightButton(bleBinder);

            mItems.clear();
            mItems.addAll(mListGroups);
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Sets the loading flag on every binder with the clicked MAC, in every group. mItems holds the
     * same group objects, so a data-set notify is enough for the rows to update.
     */
    private void showLoading(BleBinder clickBinder, boolean isLoading) {


        //改变mListGroups
        for (int i = 0; i < mListGroups.size(); i++) {
            GroupManager groupManager = mListGroups.get(i);
            List<BleBinder> bleBinders = groupManager.getBleBinders();
            for (int j = 0; j < bleBinders.size(); j++) {
                BleBinder bleBinder = bleBinders.get(j);
                if (bleBinder.getBleDeviceMac().equals(clickBinder.getBleDeviceMac())) {
                    bleBinder.setLoading(isLoading);
                    bleBinders.set(j, bleBinder);
                }
            }
            groupManager.setBleBinders(bleBinders);
            mListGroups.set(i, groupManager);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Sends the off command if the device is lit, or the current color if it is off, to this MAC
     * only. Then each group is marked lit only if every one of its devices is lit.
     */
    private void changeLightButton(BleBinder bleBinder) {
        Lg.e("bleBinder1:" + bleBinder.toString());
        writeDataToMac(bleBinder.isLight() ? OrderUtils.lightOffHex() : OrderUtils.CurrentColorHex, bleBinder.getBleDeviceMac());
        boolean lightOn = !bleBinder.isLight();// 同一个 binder 可能被多个分组共用, 只决定一次开关

        for (int i = 0; i < mListGroups.size(); i++) {
            GroupManager groupManager = mListGroups.get(i);
            List<BleBinder> bindersOfGroup = groupManager.getBleBinders();
            if (bindersOfGroup == null || bindersOfGroup.size() == 0) continue;

            // Counts lit binders after the toggle. For example, a group of 3 with 2 lit, where the
            // clicked binder goes from off to on, counts 2 + 1 = 3, so the group is marked lit. A
            // shared binder already set in an earlier group still counts correctly, because it is
            // counted, uncounted and counted again.
            int count = 0;
            for (int j = 0; j < bindersOfGroup.size(); j++) {
                BleBinder binder = bindersOfGroup.get(j);
                if (binder.isLight()) {
                    count++;
                }
                if (bleBinder.getBleDeviceMac().equals(binder.getBleDeviceMac())) {
                    if (binder.isLight()) {
                        count--;
                    }
                    binder.setLight(lightOn);
                    if (lightOn) {
                        count++;
                    }
                    //刷新分组信息和字体显示的按钮
                    bindersOfGroup.set(j, binder);
                }
            }
            groupManager.setLight(count == bindersOfGroup.size() ? true : false);
            mListGroups.set(i, groupManager);
            mItems.set(i, groupManager);
        }
    }

    /**
     * Every event first moves mGroupPosition to the event's row. The popups and the delete action
     * then use that index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupEvent event) {
        int type = event.getEventType();
        mGroupPosition = event.getPosition();
        GroupManager groupManager = event.getGroupManager();
        List<BleBinder> bleBinders = groupManager.getBleBinders();


        Lg.e("EventType:" + type + ",mGroupPosition:" + mGroupPosition);
        switch (type) {
            case GroupEvent.REFRESH_BLE:
                // Stops a running scan, or re-enables scanning. Re-enabling asks for the
                // permissions again, and when all are granted OPEN_SCAN_BLE is queued after 500
                // ms.
                if (isScanning) {
                    TGBluetoothScanner.INSTANCE.stopScan();
                    isScanning = false;
                    groupManager.setScanning(isScanning);
                    mListGroups.set(mGroupPosition, groupManager);
                    mItems.set(mGroupPosition, groupManager);
                    mAdapter.notifyItemChanged(mGroupPosition);

                } else {
                    ToastUtil.show(this, getString(R.string.TGScanDevice));
                    isScanning = true;
                    groupManager.setScanning(isScanning);
                    mListGroups.set(mGroupPosition, groupManager);
                    mItems.set(mGroupPosition, groupManager);
                    mAdapter.notifyItemChanged(mGroupPosition);

                    requestLocationPermission();
                }

                break;
            case GroupEvent.OPEN_EXPEND_LIST:

                groupManager.setUpDown(!groupManager.isUpDown());
                mListGroups.set(mGroupPosition, groupManager);
                mItems.set(mGroupPosition, groupManager);
                mAdapter.notifyItemChanged(mGroupPosition);

                break;
            // Switches the confirm button to rename mode and fills the field with the current
            // name, with the cursor at its end.
            case GroupEvent.MODIFY_GROUP_NAME:
                isAddOrModify = false;
                mAddHolder.etName.setText(groupManager.getName());
                mAddHolder.etName.setSelection(mAddHolder.etName.getText().length());

                showAddWindow();
                break;
            case GroupEvent.ADD_CHILD_BLE:
                // Lists every scanned device that is not connected, with the ones already in the
                // group checked. For example, scanned A, B, C with B in the group gives rows A
                // off, B on, C off. Connected devices are not listed, and Save builds the group's
                // list only from these rows.
                bleCheckedes.clear();
                List<BluetoothDevice> bluetoothDevices = TGBluetoothScanner.INSTANCE.getAllNoConnectDevices();
                for (int i = 0; i < bluetoothDevices.size(); i++) {
                    String mac = bluetoothDevices.get(i).getAddress();
                    boolean check = false;

                    if (bleBinders != null && bleBinders.size() > 0) {
                        for (int j = 0; j < bleBinders.size(); j++) {
                            if (bleBinders.get(j).getBleDeviceMac().equals(mac)) {
                                check = true;
                                break;
                            }
                        }
                    }

                    BleCheck bleCheck = new BleCheck(check, mac);
                    bleCheckedes.add(bleCheck);
                }
                mBleCheckAdapter.notifyDataSetChanged();
                showBleDeviceWindow();
                break;
            // Removes the same index from both lists, which keeps them paired.
            case GroupEvent.DELETE_GROUP:
                mListGroups.remove(mGroupPosition);
                mItems.remove(mGroupPosition);
                mAdapter.notifyDataSetChanged();
                break;
            case GroupEvent.SELECTED_ITEM:

                // Exactly one group ends up selected, the one at mGroupPosition.
                for (int i = 0; i < mListGroups.size(); i++) {
                    GroupManager group = mListGroups.get(i);
                    group.setSelected(false);
                    if (i == mGroupPosition) {
                        group.setSelected(true);
                    }
                    mListGroups.set(i, group);
                }
                mItems.clear();
                mItems.addAll(mListGroups);
                mAdapter.notifyDataSetChanged();
                break;
            case GroupEvent.OPEN_OR_CLOSE_GROUP_BLE:

                // Does nothing but refresh for a group with no devices. Otherwise it sends one off
                // or current-color command through writeData and sets every device in the group to
                // match.
                if (bleBinders != null && bleBinders.size() > 0) {

                    if (groupManager.isLight()) {
                        groupManager.setLight(false);
                        writeData(OrderUtils.lightOffHex());
                        //全体置为关闭
                        for (int i = 0; i < bleBinders.size(); i++) {
                            BleBinder currentBinder = bleBinders.get(i);
                            currentBinder.setLight(false);
                            //寻找和其他组相同的设备，连带其他组也关闭
                            for (int j = 0; j < mListGroups.size(); j++) {
                                if (j != mGroupPosition) {
                                    GroupManager groupManager1 = mListGroups.get(j);
                                    List<BleBinder> bleBinders1 = groupManager1.getBleBinders();
                                    if (bleBinders1 == null || bleBinders1.size() == 0)
                                        continue;
                                    for (int k = 0; k < bleBinders1.size(); k++) {
                                        BleBinder binder = bleBinders1.get(k);
                                        if (currentBinder.getBleDeviceMac().equals(binder.getBleDeviceMac())) {
                                            binder.setLight(false);
                                            bleBinders1.set(k, binder);
                                            groupManager1.setLight(false);
                                        }
                                    }
                                    mListGroups.set(j, groupManager1);
                                }
                            }
                        }

                    } else {
                        groupManager.setLight(true);
                        writeData(OrderUtils.CurrentColorHex);
                        for (int i = 0; i < bleBinders.size(); i++) {
                            BleBinder currentBinder = bleBinders.get(i);
                            currentBinder.setLight(true);

                            for (int j = 0; j < mListGroups.size(); j++) {
                                if (j != mGroupPosition) {
                                    GroupManager groupManager1 = mListGroups.get(j);
                                    List<BleBinder> bleBinders1 = groupManager1.getBleBinders();
                                    if (bleBinders1 == null || bleBinders1.size() == 0)
                                        continue;

                                    // When turning on, each other group is counted again and
                                    // marked lit only if all its devices are lit. For example,
                                    // with G2 = {B, C} and C already lit, turning on a group that
                                    // holds B brings G2's count to 2 of 2, so G2 is marked lit.
                                    int count = 0;

                                    for (int k = 0; k < bleBinders1.size(); k++) {
                                        BleBinder binder = bleBinders1.get(k);
                                        if (binder.isLight()) {
                                            count++;
                                        } else if (currentBinder.getBleDeviceMac().equals(binder.getBleDeviceMac())) {
                                            binder.setLight(true);
                                            count++;

                                            bleBinders1.set(k, binder);
                                        }
                                    }
                                    groupManager1.setLight(count == bleBinders1.size() ? true : false);
                                    mListGroups.set(j, groupManager1);
                                }
                            }
                        }
                    }

                }
                // Rebuilds mItems so every group's row reflects the changes made across groups.
                mItems.clear();
                mItems.addAll(mListGroups);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.iv_add, R.id.ll_about, R.id.ll_explain, R.id.ll_modify_line, R.id.ll_shark})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                mAddHolder.etName.setText("");

                isAddOrModify = true;
                showAddWindow();
                break;
            case R.id.ll_about:
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
                break;
            case R.id.ll_explain:
                startActivity(new Intent(MainActivity.this, GuideActivity.class));
                break;
            case R.id.ll_modify_line:
                startActivity(new Intent(MainActivity.this, LineModifyActivity.class));
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the user comes back from the Bluetooth settings screen, a scan is queued after 500
        // ms if Bluetooth is now on. Otherwise a toast is shown.
        if (requestCode == REQUEST_CODE_OPEN_BLE) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!bluetoothAdapter.isEnabled()) {
                ToastUtil.show(this, getString(R.string.BleEnable));
            } else {
                mHandler.sendEmptyMessageDelayed(OPEN_SCAN_BLE, RATE_TIME);
            }
        }
    }


    /**
     * Each call builds a new PopupWindow around the shared view and stores it in the shared field.
     * It is focusable so the name field can take input, and it is centered using ivAdd's window.
     */
    private void showAddWindow() {
        mAddGroupPopupWindow = new PopupWindow(mAddPopView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mAddGroupPopupWindow.setFocusable(true);//设置弹出窗体获取焦点
        mAddGroupPopupWindow.setOutsideTouchable(false);//设置弹出窗体外部是否可点击
        mAddGroupPopupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景
        if (mAddGroupPopupWindow.isShowing()) {//消失
            mAddGroupPopupWindow.dismiss();
        } else {
            mAddGroupPopupWindow.showAtLocation(ivAdd, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Same as showAddWindow, but the device-pick popup fills the screen width.
     */
    private void showBleDeviceWindow() {
        mAddGroupPopupWindow = new PopupWindow(mDevicePopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mAddGroupPopupWindow.setFocusable(true);//设置弹出窗体获取焦点
        mAddGroupPopupWindow.setOutsideTouchable(false);//设置弹出窗体外部是否可点击
        mAddGroupPopupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景
        if (mAddGroupPopupWindow.isShowing()) {//消失
            mAddGroupPopupWindow.dismiss();
        } else {
            mAddGroupPopupWindow.showAtLocation(ivAdd, Gravity.CENTER, 0, 0);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The group list is saved on every key press, before the key is checked.
        String mListGroupsJson = new Gson().toJson(mListGroups);
        PreferenceUtils.setPrefString(this, LOCAL_BLE_DEVICE, mListGroupsJson);
        // Back opens the home screen and consumes the key instead of finishing, so this activity
        // stays alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void ShowBleConnectDialog() {
    }


    /**
     * Binds the device-pick popup views. ivBack dismisses the popup, tvRelease saves the checked
     * devices to the group, and lvScanDevice lists the rows in bleCheckedes.
     */
    static class ViewHolderDevice {
        @BindView(R.id.iv_back1)
        ImageView ivBack1;
        @BindView(R.id.iv_back)
        ImageView ivBack;
        @BindView(R.id.tv_titleText)
        TextView tvTitleText;
        @BindView(R.id.tv_release1)
        TextView tvRelease1;
        @BindView(R.id.iv_setting1)
        ImageView ivSetting1;
        @BindView(R.id.layout_title)
        RelativeLayout layoutTitle;
        @BindView(R.id.lv_scanDevice)
        ListView lvScanDevice;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.tv_release)
        TextView tvRelease;


        ViewHolderDevice(View view) {
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Uses PermissionX to ask for the Bluetooth and location permissions that scanning needs. A
     * reason dialog appears for permissions that were denied, and a dialog that forwards to
     * settings appears for ones that won't be asked again. Only when all are granted is
     * OPEN_SCAN_BLE queued after 500 ms. Otherwise a toast lists the denied ones.
     */
    private void requestLocationPermission() {
        PermissionX.init(this)
                .permissions(
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, getString(R.string.permisionTips), getString(R.string.igot));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.hanld_open), getString(R.string.igot));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            mHandler.sendEmptyMessageDelayed(OPEN_SCAN_BLE, RATE_TIME);
                        } else {
                            Toast.makeText(MainActivity.this, getString(R.string.refuse) + deniedList, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }



    /**
     * Asks for the record-audio permission in the same way. When it is granted, START_RECORD runs
     * after 200 ms and checks the mic before sampling starts.
     */
    private void requestRecordPermission() {
        PermissionX.init(this)
                .permissions(
                        Manifest.permission.RECORD_AUDIO
                )
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, getString(R.string.permisionTips), getString(R.string.igot));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permisionTips), getString(R.string.igot));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            mHandler.sendEmptyMessageDelayed(START_RECORD, DELAY_TIME);

                        } else {
                            Toast.makeText(MainActivity.this, getString(R.string.refuse) + deniedList, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
