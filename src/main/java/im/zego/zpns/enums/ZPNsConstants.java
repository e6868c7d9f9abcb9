package im.zego.zpns.enums;

public class ZPNsConstants {

    /**
     * The vendor a message or register result comes from.
     */
    public enum PushSource {
        FCM,
        HUAWEI,
        XIAOMI,
        VIVO,
        OPPO
    }

    /**
     * The command a register result answers.
     */
    public enum PushCmdType {
        REGISTER,
        UNREGISTER
    }

}
