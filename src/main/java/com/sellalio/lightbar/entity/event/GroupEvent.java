/*
 * Describes one action on a device group as an integer type code, a list position and the
 * GroupManager involved. The constants below are the only codes defined here. The constructor
 * takes the type first, then the position, then the manager. Every field also has a setter, so
 * values can be changed after the event is built.
 */
package com.sellalio.lightbar.entity.event;

import com.sellalio.lightbar.entity.GroupManager;

import java.io.Serializable;

public class GroupEvent implements Serializable {
    /**
     * 更新选中的蓝牙设备
     */
    public static final int REFRESH_BLE = 0x01;
    /**
     * 打开扩展列表
     */
    public static final int OPEN_EXPEND_LIST = 0x02;
    /**
     * 修改组名称
     */
    public static final int MODIFY_GROUP_NAME = 0x03;
    /**
     * 为组添加子设备
     */
    public static final int ADD_CHILD_BLE = 0x04;

    /**
     * 删除组
     */
    public static final int DELETE_GROUP = 0x05;
    /**
     * 选中或取消选中单个蓝牙设备
     */
    public static final int SELECTED_ITEM = 0x06;
    /**
     * 开启或者关闭该组下的蓝牙设备
     */
    public static final int OPEN_OR_CLOSE_GROUP_BLE = 0x07;

    /**
     * The position the action refers to, stored as given with no range check.
     */
    private int position;

    private GroupManager groupManager;

    /**
     * The default 0 matches none of the codes above, but the constructor always overwrites it.
     */
    private int EventType = 0;

    public GroupEvent(int type, int position, GroupManager groupManager) {
        this.position = position;
        this.groupManager = groupManager;
        EventType = type;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public GroupManager getGroupManager() {
        return groupManager;
    }

    public void setGroupManager(GroupManager groupManager) {
        this.groupManager = groupManager;
    }

    public int getEventType() {
        return EventType;
    }

    public void setEventType(int eventType) {
        EventType = eventType;
    }
}
