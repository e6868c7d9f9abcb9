package im.zego.zpns.util;

/**
 * Vendor credentials the push clients read.
 */
public class ZPNsConfig {

    public String miAppID;
    public String miAppKey;

}
