package fc;

/**
 * What kind of push event a ZPNsMessage reports.
 */
public enum PushType {
    NOTIFICATION_CLICK,
    NOTIFICATION_THROUGH
}
