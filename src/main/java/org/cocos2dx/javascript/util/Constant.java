/*
 * Holds shared string constants: two app identifier values, followed by key strings grouped into
 * order, product, role and version fields.
 */
package org.cocos2dx.javascript.util;

public class Constant {
    public static final String APPID = "YOUR_APP_ID";
    public static final String WXAPPID = "YOUR_WX_APP_ID";
    /**
     * For every key constant, the value is the key text itself, so changing a string changes the
     * key that any caller sends or reads, while renaming only the Java constant does not.
     */
    public static final String NOTIFY_URL = "notifyUrl";

    public static final String     CP_ID_PARAM= "cpId";
    public static final String      APP_ID_PARAM= "appId";


    /**
     * Order amount and the two order number keys used for a payment order.
     */
    public static final String ORDER_AMOUNT       = "orderAmount";
    public static final String CP_ORDER_NUMBER    = "cpOrderNumber";

    public static final String EXT_INFO           = "extInfo";

    public static final String ORDER_NUMBER       = "orderNumber";


    public static final String PRODUCT_NAME      = "productName";
    public static final String PRODUCT_DESC       = "productDesc";

    /**
     * Role and server keys describing the player's game character.
     */
    public static final String ROLE_NAME         = "roleName";
    public static final String ROLE_ID            = "roleId";
    public static final String LEVEL              = "level";
    public static final String PARTY              = "party";
    public static final String VIP                = "vip";
    public static final String SERVER_NAME        = "serverName";
    public static final String BALANCE            = "balance";



    public static final String VERSION         = "version";


}
