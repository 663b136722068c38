/*
 * Holds the app's shared constants: intent extra keys, request codes, server result codes,
 * preference keys for login and server setup, event codes and default connection values. Two
 * nested classes also carry behaviour: Login.clearStore blanks the stored store entries, and
 * TagConstants keeps static, mutable selection state that screens share while a device group is
 * being built or edited, reset with TagConstants.clear.
 */
package com.calvirio.boundtick.activity;

import com.calvirio.boundtick.bean.RequestBaseDeviceBean;
import com.calvirio.boundtick.deviceGroup.GroupTagAdapter;
import com.calvirio.boundtick.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ConstantsData {
    /**
     * Values used as intent extra keys and markers.
     */
    public static final String ONLINE = "1";
    public static final String LANGUAGE = "language";
    public static final String PAGE = "page";
    public static final String OTHER = "other";
    public static final String WHICH = "which";
    /**
     * -1 serves as the "no value" int.
     */
    public static final int DEFAULT_INT = -1;
    public static final int REQUEST_CODE_NULL = 9999;

    /**
     * Request codes run from 9001 to 9013; BIND_DEVICE and DEVICE_DETAIL are declared after
     * CLOSE_DEVICE_DETAIL but keep their own distinct values.
     */
    public static final int GROUP_TAG = 9001;
    public static final int GROUP_CONFIRM = 9002;
    public static final int TAG_EDIT = 9003;
    public static final int TAG_WATCH = 9004;
    public static final int GROUP_CREATE = 9005;
    public static final int GROUP_UPDATE = 9006;
    public static final int REQUEST_CODE_TAG = 9007;
    public static final int BIND_GOODS_BIND = 9008;
    public static final int BIND_GOODS_UNBIND = 9009;
    public static final int TEMPLATE = 9010;

    public static final int CLOSE_DEVICE_DETAIL = 9013;
    public static final int BIND_DEVICE = 9011;
    public static final int DEVICE_DETAIL = 9012;
    /**
     * The scan request code is 1, well apart from the 99xx and 9xxx codes.
     */
    public static final int REQUEST_CODE_SCAN = 1;

    public static final String GOODS_IMGURL = "goods_img_url";
    public static final String GOODS_NAME = "goods_name";
    /**
     * Tag types are sent as strings: "0" for a device tag, "1" for a group tag.
     */
    public static final String DEVICE_TAG_TYPE = "0";
    public static final String GROUP_TAG_TYPE = "1";
    public static final String GROUP_ID = "group_id";

    /**
     * A second block of request codes, 996 to 999.
     */
    public static final int REQUEST_CODE_DEVICE_TAG = 997;
    public static final int REQUEST_CODE_TAG_CHOOSE = 998;
    public static final int INTENT_NO_USE = 999;
    public static final int REQUEST_CODE_IMG_SELECT = 996;
    public static final String DEVICE_CODE = "device_code";

    public static class ErrorCode {
        /**
         * Result codes compared against the code string a response returns.
         */
        public static final String E10_SYS_ERROR = "E10_SYS_ERROR";
        public static final String E99_NO_DATA = "E99_NO_DATA";
        public static final String E99_SECURITY_ERROR = "E99_SECURITY_ERROR";
        /**
         * Same string as BasePresenter.SUC, so either constant matches a success.
         */
        public static final String SUC = "SUC";


        /**
         * Result codes specific to binding goods to a device.
         */
        public static class BindGoods {
            public static final String E01_ARG_IS_EMPTY = "E01_ARG_IS_EMPTY";
            public static final String E01_DEVICE_NO_EXIST = "E01_DEVICE_NO_EXIST";
            public static final String E01_GOODS_NO_EXIST = "E01_GOODS_NO_EXIST";
        }
    }

    public static class Login {
        /**
         * Login-time preference keys; "login_merchant" is kept apart from Config.MERCHANT
         * ("config_merchant").
         */
        public static final String MERCHANT = "login_merchant";
        /**
         * The DEFAULT_ values are used by MyApplication.initRetrofit when no host, port or portal
         * is stored.
         */
        public static final String DEFAULT_PORTAL = "market-portal-device";
        public static final String DEFAULT_PORT = "8080";
        public static final String DEFAULT_IP = "http://192.168.1.1";
        public static final String DEFAULT_MERCHANT = "1";
        public static final String SECURITY_KEY = "security_key";
        public static final String USER_NAME = "user_name";
        public static final String PASSWORD = "password";
        public static final String STORE_CODE = "store_code";
        public static final String STORE_NAME = "store_name";
        public static final String STORE_ID = "store_id";
        public static final String USER_ID = "user_id";
        public static final String WORK_CODE = "work_code";
        public static final String TRUE_NAME = "true_name";
        public static final String STORE_LIST = "store_list";

        /**
         * Only the store code, id and name are blanked; STORE_LIST and the user entries stay. It
         * needs MyApplication.onCreate to have run, since the context comes from there.
         */
        public static void clearStore() {
            SpUtils.putString(MyApplication.getAppContext(), STORE_CODE, "");
            SpUtils.putString(MyApplication.getAppContext(), STORE_ID, "");
            SpUtils.putString(MyApplication.getAppContext(), STORE_NAME, "");
        }
    }

    public static class RxCode {
        /**
         * Int codes in the 9000x range, apart from the 9001-9013 request codes.
         */
        public static final int RX_CLOSE_GROUP = 90005;
        public static final int RX_UPDATE_GROUP = 90006;
        public static final int RX_STORE_UPDATE = 90007;
        public static final int RX_LOGIN_FINISH = 90008;
    }

    public static class Config {
        /**
         * Preference keys for the server address and proxy settings read by
         * MyApplication.initRetrofit.
         */
        public static final String PORT = "port";
        public static final String HOST = "host";
        public static final String PORTAL = "portal";
        public static final String SUBMIT = "submit";
        /**
         * Stored as a boolean; the other proxy keys are read only when it is true.
         */
        public static final String PROXY = "proxy";
        public static final String PROXY_HOST = "proxy_host";
        public static final String PROXY_PORT = "proxy_port";
        public static final String PROXY_USER = "user";
        public static final String PROXY_PWD = "pwd";
        public static final String MERCHANT = "config_merchant";
        public static final String REQUEST_GOODS_DELAY_TIME = "request_goods_delay_time";
        /**
         * Fallback for the REQUEST_GOODS_DELAY_TIME preference.
         */
        public static final int DEFAULT_REQUEST_GOODS_DELAY_TIME = 5;
    }

    public static class TagConstants {
        /**
         * Static state shared across screens; the three strings are null until clear first runs.
         */
        public static String deviceGroupName, oldDeviceGroupName, deviceGroupId;
        public static List<GroupTag> selectPlanarTagList = new ArrayList<>();
        public static List<GroupTagAdapter.TagBean> selectTagTreeList = new ArrayList<>();
        public static List<RequestBaseDeviceBean.DeviceInfoListBean> selectDeviceList = new ArrayList<>();

        /**
         * The lists are emptied in place, so any code holding the same list objects sees them
         * empty; the strings become "" rather than null.
         */
        public static void clear() {
            selectPlanarTagList.clear();
            selectTagTreeList.clear();
            selectDeviceList.clear();
            deviceGroupName = "";
            oldDeviceGroupName = "";
            deviceGroupId = "";
        }

        /**
         * Plain holder pairing a group id and name with a tag id and name.
         */
        public static class GroupTag {
            private String groupsId;
            private String groupsName;
            private String tagId;
            private String tagName;

            public String getGroupsId() {
                return groupsId;
            }

            public void setGroupsId(String groupsId) {
                this.groupsId = groupsId;
            }

            public String getGroupsName() {
                return groupsName;
            }

            public void setGroupsName(String groupsName) {
                this.groupsName = groupsName;
            }

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
