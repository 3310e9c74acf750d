/*
 * Runs one match between two teams inside a physics universe, driven by a tick count passed in
 * from outside. Each update call moves a string state from pre to play. On each play tick it
 * recomputes the remaining time, expires turrets and mirrors, steps the universe, and checks
 * lasers against mirrors and room members. Once the state is end, red or blue, it only waits to
 * raise the remove flag. Times are tick counts that calcElapsedTime turns into milliseconds, and
 * the room must be set before lasers are checked against players.
 */
package game;

import account.Account;

import framework.model3D.CollisionResult;
import framework.model3D.Object3D;
import framework.model3D.Universe;
import framework.physics.Ground;
import framework.physics.PhysicsUtility;
import framework.physics.Velocity3D;

import java3d.Vector3d;

import room.Room;

public class Game implements IGameElement{
	/**
	 * Team codes read by setTeamTo and the member getters; any other value selects no team.
	 */
	public static final int TEAM_RED = 0;
	public static final int TEAM_BLUE = 1;

	/**
	 * Room
	 */
	private Room room = null;
	/**
	 * teamRed
	 */
	private Team teamRed = new Team();
	/**
	 * teamBlue
	 */
	private Team teamBlue = new Team();
	/**
	 * Stage
	 */
	private Stage stage = new Stage();

	/**
	 * ゲームの制限時間
	 */
	public static final int GAME_TIME = 180000; /* 180秒 */

	/**
	 * itemのクールタイム
	 */
	public static final int COOL_TIME = 10000; /* 10秒 */

	/**
	 * LaserTurretの有効時間
	 */
	public static final int LASER_ACTIVE_TIME = 20000; /* 20秒 */

	/**
	 * Mirrorの有効時間
	 */
	public static final int MIRROR_ACTIVE_TIME = 20000; /* 20秒 */

	/**
	 * 残り時間変数
	 */
	int remainTime = GAME_TIME;

	/**
	 * ゲームの開始時間
	 */
	int startTime = 0;

	/**
	 * ゲーム破棄用フラグ
	 */
	boolean removeFlag = false;

	/**
	 * ゲームの状態
	 * pre: ゲーム開始前の状態
	 * play: ゲームの進行中
	 * end: ゲーム進行中に制限時間が終了したかKOが出た時の状態
	 * red: ゲーム進行中にRedチームがすべてKOした時の状態
	 * blue: ゲーム進行中にBuleチームがすべてKOになった時の状態
	 */
	String state = "pre";

	/**
	 * Universe
	 */
	private Universe universe = new Universe();

	/**
	 * CollisionResult
	 */
	CollisionResult cr = null;


	/**
	 * update
	 * ゲームの毎回のUpdateで呼び出される
	 */
	public void update(int countTime){
		// The first call only switches to play and records this tick as the start, so play work
		// begins on the next call.
		if(state.equals("pre")){
			state = "play";
			startTime = countTime;
		}else if(state.equals("play")){
			// Example: start tick 10 and tick 1810 give 1800 × 100 = 180000 ms elapsed, so
			// remainTime is 0 and the game ends before any other play work on that tick.
			remainTime = GAME_TIME - calcElapsedTime(countTime, startTime);
			if(remainTime <= 0){
				state = "end";
				return;
			}


			//アイテムのクールタイムの経過時間を判定する
			if(teamRed.getCoolTimeFlag() == true){
				// The flag clears once 10000 ms, that is 100 ticks, have passed since the team's
				// recorded cool time.
				if(COOL_TIME <= calcElapsedTime(countTime, teamRed.getCoolTime())){
					teamRed.setCoolTimeFlag(false);
				}
			}
			if(teamBlue.getCoolTimeFlag() == true){
				if(COOL_TIME <= calcElapsedTime(countTime, teamBlue.getCoolTime())){
					teamBlue.setCoolTimeFlag(false);
				}
			}

			//LaserTurretとMirrorの活動時間を判定する
			LaserTurretActiveCheck(teamRed, countTime);
			// Turret and mirror expiry runs before the universe step, so expired objects are
			// displaced before they can move again.
			MirrorActiveCheck(teamRed, countTime);
			LaserTurretActiveCheck(teamBlue, countTime);
			MirrorActiveCheck(teamBlue, countTime);

			// Steps the physics by a fixed 100, the same as DELAY_TIME; during this step
			// Laser.onIntersect may set the collision flag read just below.
			universe.update(100); /* deltaTime は暫定で100 */

			//Laserが何かと衝突したか判定する
			if(teamRed.getLaserTurret() != null){
				if(teamRed.getLaserTurret().getLaser() != null){
					// A laser that touched anything during the step is taken out of the universe,
					// and its turret is removed from the team.
					if(teamRed.getLaserTurret().getLaser().getIsCollision() == true){
						universe.displace(teamRed.getLaserTurret().getLaser());
					    teamRed.removeLaserTurret(countTime);
			 		}
				}
			}
			if(teamBlue.getLaserTurret() != null){
				if(teamBlue.getLaserTurret().getLaser() != null){
					if(teamBlue.getLaserTurret().getLaser().getIsCollision() == true){
						universe.displace(teamBlue.getLaserTurret().getLaser());
					    teamBlue.removeLaserTurret(countTime);
			 		}
				}
			}

			//LaserTurretから発射したLaserが鏡またはPlayerに衝突するか判定する
			if(teamRed.getLaserTurret() != null){
				// Only turrets in state comp or on have their laser tested; the turret is read
				// again because the block above may have just removed it.
				if(teamRed.getLaserTurret().getState().equals("comp") || teamRed.getLaserTurret().getState().equals("on")){
					Laser laserR = teamRed.getLaserTurret().getLaser();
					//LaserとMirrorとの衝突判定
					LaserMirrorCheckCollision(laserR, teamRed);
					// Mirrors of both teams are tested, so a laser reflects off either side's
					// mirrors.
					LaserMirrorCheckCollision(laserR, teamBlue);
					LaserPlayerCheckCollision(laserR);
				}
			}
			if(teamBlue.getLaserTurret() != null){
				if(teamBlue.getLaserTurret().getState().equals("comp") || teamBlue.getLaserTurret().getState().equals("on")){
					Laser laserB = teamBlue.getLaserTurret().getLaser();
					//LaserとMirrorとの衝突判定
					LaserMirrorCheckCollision(laserB, teamRed);
					LaserMirrorCheckCollision(laserB, teamBlue);
					LaserPlayerCheckCollision(laserB);
				}
			}
		}else if(state.equals("end") || state.equals("red") || state.equals("blue")){
			System.out.println("end　か　red か　blue　の else if");
			//ゲーム削除の判定
			gameRemoveCheck(countTime);
		}
	}

	/**
	 * 指定チームにAccountを登録する
	 */
	public void setTeamTo(Account ac, int team){
		if(team == TEAM_RED){
			this.teamRed.addMember(ac);
		}else if(team == TEAM_BLUE){
			this.teamBlue.addMember(ac);
		}
		// The account's team is set even when the code matches neither team; in that case no Team
		// gets the member.
		ac.setTeam(team);
	}

	/**
	 * ゲーム内のTeamの指定番号にいるAccountを取得する
	 * @param n は番号
	 */
	public Account getTeamMember(int n, int team){
		if(team == TEAM_RED) return this.teamRed.getMember(n);
		else if(team == TEAM_BLUE) return this.teamBlue.getMember(n);
		else return null;
	}

	/**
	 * Returns the member at index n of the given team unless its sId equals sId; returns null for
	 * that member or for an unknown team code.
	 */
	public Account getTeamMemberExceptSelf(int n, int team, String sId){
		if(team == TEAM_RED){
			Account ac = this.teamRed.getMember(n);
			if(!ac.getsId().equals(sId)){
				return ac;
			}
		}else if(team == TEAM_BLUE){
			Account ac = this.teamBlue.getMember(n);
			if(!ac.getsId().equals(sId)){
				return ac;
			}
		}
		return null;
	}

	/**
	 * DrawTurretItem
	 */
	/* laserの設置を行う
	 */
	public void placeLaser(Laser laser){
	    // The laser is placed as given, and Game keeps no reference to it; later removal goes
	    // through the owning turret in Team.
	    universe.place(laser);
	}

	/**
	 * DrawMirrorItem
	 */
	/* mirrorの設置を行う
	 */
	public void placeMirror(Mirror mirror){
		universe.place(mirror);
	}

	/**
	 * Stage
	 */
	/* 表示されるステージを設置する
	 */
	public void placeStage(){
		// A new StageStandard ground is placed on every call; GameManager.addGame calls this once
		// per game.
		Ground ground = new StageStandard();
		universe.place(ground);
	}

	/**
	 * calcElapsedTime
	 * 開始時間と現在の時間との差を返す
	 */
	public int calcElapsedTime(int countTime, int startTime){
		// Turns ticks into milliseconds: each tick is GameManager.DELAY_TIME ms, so ticks 20 to 50
		// give 30 × 100 = 3000.
		int time = (countTime - startTime) * GameManager.DELAY_TIME;
		return time;
	}

	/**
	 * 残り時間を返す(秒)
	 * @return
	 */
	public int remainTime(){
		// Integer division truncates, so 179950 ms gives 179 and 999 ms gives 0.
		int rTime = this.remainTime / 1000;
		return rTime;
	}

	/**
	 * LaserTurretActiveCheck
	 * LaserTurretの活動時間が終了を判定する
	 */
	public void LaserTurretActiveCheck(Team team, int countTime){
		// Timing starts only once the turret holds a laser, so a turret without one is never
		// expired here.
		if(team.getLaserTurret() != null){
			if(team.getLaserTurret().getLaser() != null){
				if(team.getLaserTurret().getStartTime() == 0){	//laserTurretが存在始めた初回時、startTimeをセットする
					team.getLaserTurret().setStartTime(countTime);
				}else if(team.getLaserTurret().getStartTime() != 0){
					// After stamping, expiry comes at 20000 ms, that is 200 ticks; the laser is
					// displaced from the universe before the turret leaves the team.
					if(LASER_ACTIVE_TIME <= calcElapsedTime(countTime, team.getLaserTurret().getStartTime()) ){
						universe.displace(team.getLaserTurret().getLaser());
					    team.removeLaserTurret(countTime);
					}
				}
			}
		}
	}

	/**
	 * MirrorActiveCheck
	 * Mirrorの活動時間が終了を判定する
	 */
	public void MirrorActiveCheck(Team team, int countTime){
		for(int i=0; i<team.countMirror(); i++){
			Mirror mirror = team.getMirror(i);
			if(mirror.getStartTime() == 0){	//mirrorが存在始めた初回時、startTimeをセットする
				mirror.setStartTime(countTime);
			}else if(MIRROR_ACTIVE_TIME <= calcElapsedTime(countTime,  mirror.getStartTime()) ){
				universe.displace(mirror);
				team.removeMirror(mirror);
				i--;
			}
		}
	}

	/**
	 * LaserMirrorCheckCollision
	 * Laserが鏡に衝突したかの判定
	 * 衝突したら、Laserの反射をさせる
	 */
	public void LaserMirrorCheckCollision(Laser laser, Team team){
		for(int i=0; i<team.countMirror(); i++){
			//鏡との衝突判定を行う
			Mirror mirror = team.getMirror(i);
			// cr is a shared field, reset before each test so it holds only the latest check's
			// result.
			cr = null;
			// On the first mirror hit, the laser's velocity is replaced by its reflection about
			// the contact normal and the loop stops, so at most one mirror per team reflects it
			// each tick.
			if((cr = PhysicsUtility.checkCollision(
					(Object3D)mirror.getBody(), null,
					(Object3D)laser.getBody(), null)
					) != null){
				//衝突していた時
				Vector3d reflected = laser.calcReflection(cr.normal);

			    // Laserに速度を代入（反射）
			    Velocity3D velocity = new Velocity3D(reflected);

			    laser.setVelocity(velocity);
			    break;
			}
		}
	}

	/**
	 * LaserPlayerCheckCollision
	 * Laserがプレイヤーに衝突したかの判定
	 * 衝突したら、プレイヤーに被弾を設定する
	 */
	public void LaserPlayerCheckCollision(Laser laser){
		// Every room member is tested, and each overlapping player is marked with hit type laser;
		// the loop does not stop at the first hit.
		for(int i=0;i<room.getMemberCount(); i++){
			//プレイヤーとの衝突判定を行う
			cr = null;

			Player player = room.getMember(i).getPlayer();
			System.out.println("Collision check: player("+player.getPointX()+","+player.getPointY()+","+player.getPointZ()
					+"), laser("+laser.getX()+","+laser.getY()+","+laser.getZ()+")");
			if((cr = PhysicsUtility.checkCollision(
					(Object3D)player.getBody(), null,
					(Object3D)laser.getBody(), null)
					) != null){
				//衝突していた時
				System.out.println("Game sethit");
				player.setHit("laser");

			}
		}
	}

	/**
	 * gameRemoveCheck
	 * ゲームの破棄の判定
	 */
	public void gameRemoveCheck(int countTime){
		//ゲーム終了後、5秒以上たったらgameRemoveFlagを真にする
		System.out.println("gameRemoveCheck: in");
		// Elapsed time is measured from the game's start, so the flag rises once 185000 ms have
		// passed since startTime, 5000 ms after the time limit.
		if(5000 <= calcElapsedTime(countTime, startTime)-GAME_TIME){
			System.out.println("gameRemoveCheck: if");
			removeFlag = true;
		}
	}

	/**
	 * Room
	 */
	public void setRoom(Room room){
		this.room = room;
	}

	public Room getRoom(){
		return room;
	}

	/**
	 * getRoomName
	 * @return  name はルーム名
	 */
	public String getRoomName(){
		// Reads the room, so setRoom must have been called.
		return room.getName();
	}

	/**
	 * getTeamRed
	 * @return  teamRed は{@link #teamRed}
	 */
	public Team getTeamRed() {
		return teamRed;
	}

	/**
	 * getTeamBlue
	 * @return  teamBlue は{@link #teamBlue}
	 */
	public Team getTeamBlue() {
		return teamBlue;
	}

	/**
	 * getStage
	 * @return  stage は{@link #stage}
	 */
	public Stage getStage() {
		return stage;
	}

	/**
	 * getState
	 * @return  state は{@link #state}
	 */
	public String getState() {
		return state;
	}

	/**
	 * setState
	 * @param state セットするstate
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * 各変数のgetter,setter
	 */
	public void setStartTime(int count){
		// Replaces the start tick stamped by the first update; every play tick computes remainTime
		// from it.
		this.startTime = count;
	}

	public boolean getRemoveFlag(){
		return this.removeFlag;
	}


	@Override
	public boolean accept(IGameElementVisitor visitor) {
		// Visits this game, then red, then blue, and returns false as soon as any step does.
		if (!visitor.visit(this)) return false;
		if (!teamRed.accept(visitor)) return false;
		if (!teamBlue.accept(visitor)) return false;
		return true;
	}
}
