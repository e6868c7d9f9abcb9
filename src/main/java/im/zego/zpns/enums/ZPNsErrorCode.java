/*
 * Codes that push clients return from register and unRegister, also carried in register results.
 */
package im.zego.zpns.enums;

public enum ZPNsErrorCode {
    SUCCESS,
    APPID_KEY_ERROR,
    OBTAIN_PUSH_ID_FAILS
}
