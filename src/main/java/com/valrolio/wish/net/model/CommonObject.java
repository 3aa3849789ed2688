/*
 * Shared account and app state carried with replies; forceUpdate is true only when force_upgrade
 * is exactly 1, so 0 or 2 both count as no.
 */
package com.valrolio.wish.net.model;

public class CommonObject implements BaseObject {

    public String timestamp;

    public int coin;
    public int force_upgrade;
    public int bean;
    public int unread_reply;
    public int unread_inbox;
    public String upgrade_content;
    public int invite_mark;
    public int invite_id;

    public boolean forceUpdate() {
        return force_upgrade == 1;
    }
}
