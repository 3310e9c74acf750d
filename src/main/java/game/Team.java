/*
 * Holds one side of a match: its member accounts, at most one laser turret, a list of mirrors and
 * a cool-time that starts when the turret is removed. Turrets and mirrors are created, updated and
 * removed through here. accept passes a visitor over the team and then over its members in list
 * order.
 */
package game;

import account.Account;

import java.util.ArrayList;

public class Team implements IGameElement {
    private ArrayList<Account> playersAccount;
    private LaserTurret laserTurret;
    private ArrayList<Mirror> mirrorList;
    /**
     * Only removeLaserTurret sets this, and nothing here counts it down. coolTimeFlag stays true
     * until a caller clears it with setCoolTimeFlag(false).
     */
    private int coolTime;
    private boolean coolTimeFlag;

    public Team() {
        playersAccount = new ArrayList<Account>();
        laserTurret = null;
        mirrorList = new ArrayList<Mirror>();
        coolTime = 0;
        coolTimeFlag = false;
    }

    public void addMember(Account a) {
        playersAccount.add(a);
    }

    public void removeMember(Account a) {
        playersAccount.remove(a);
    }
    public Account getMember(int i) {
        return playersAccount.get(i);
    }
    public int getTeamMemberCount(){
        return playersAccount.size();
    }

    public LaserTurret getLaserTurret() {
        return laserTurret;
    }

    public void createLaserTurret(double pointX, double pointY, double pointZ, double angle, String LTstate, String sId) {
        laserTurret = new LaserTurret(pointX, pointY, pointZ, angle, LTstate, sId);
    }

    public void updateLaserTurret(double angle, String LTstate) {
        // Needs a turret from createLaserTurret; after removeLaserTurret the field is null and
        // this throws NullPointerException.
        laserTurret.setAngle(angle);
        laserTurret.setState(LTstate);
    }

    public void removeLaserTurret(int countTime) {
        laserTurret = null;
        coolTime = countTime;
        coolTimeFlag = true;
    }

    public void createMirror(double mPointX, double mPointY, double mPointZ, double mAngle, String mState, String sId) {
        mirrorList.add(new Mirror(mPointX, mPointY, mPointZ, mAngle, mState, sId));
    }

    public void updateMirror(double angle, String mirrorState, Mirror mirror) {
        mirror.setAngle(angle);
        mirror.setState(mirrorState);
    }

    public void removeMirror(Mirror mirror) {
        // Removes the first entry equal to mirror; a mirror not in the list is ignored.
        mirrorList.remove(mirror);
    }

    public int countMirror() {
        return mirrorList.size();
    }

    public Mirror getMirror(int i) {
        return mirrorList.get(i);
    }

    public Mirror getMyMirror(String sId) {
        // Returns the first mirror whose sId equals the given one, or null. Every stored mirror
        // needs a non-null sId.
        for(int i = 0; i < mirrorList.size(); i++) {
        	Mirror m = mirrorList.get(i);
            if (m.getsId().equals(sId)) {
                return m;
            }

        }
        return null;
    }
    public int getCoolTime() {
        return coolTime;
    }
    public void setCoolTimeFlag(boolean flag) {
    	coolTimeFlag = flag;
    }
    public boolean getCoolTimeFlag() {
    	return coolTimeFlag;
    }

    @Override
    public boolean accept(IGameElementVisitor v) {
        // A false from the visitor, on the team or on any member, stops the walk at once and is
        // passed up. Mirrors and the turret are not visited.
        if (!v.visit(this)) {
            return false;
        }
        for(Account account : playersAccount){
            if (!account.accept(v)) {
                return false;
            }
        }

        return true;
    }
}
