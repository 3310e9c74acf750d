/*
 * Single process-wide loop that ticks every registered Game. The first getInstance call creates
 * the instance and starts a scheduler that calls run every DELAY_TIME ms. Each run increments
 * countTime, then either removes a game whose remove flag is set or passes the new count to its
 * update. Games enter through addGame, which places their stage first.
 */
package game;

import account.Account;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import room.Room;

/**
 * NAME:GameManager
 */

public class GameManager implements IGameElement, Runnable {

	/**
	 * シングルトンのためのprivateコンストラクタ
	 */
	private GameManager(){
	}

	/**
	 * Created on first use by getInstance, which also starts the scheduler.
	 */
	private static GameManager theInstance;


	public static synchronized GameManager getInstance(){
		if (theInstance == null) {
			theInstance = new GameManager();
			System.out.println("GameManager theInstance.start() 前");
			// No game is updated until some caller first asks for the instance.
			theInstance.start();
		}
		return theInstance;
	}

	/**
	 * Loopで使う
	 */
	int countTime = 0;

	/**
	 * Tick length in milliseconds; Game.calcElapsedTime multiplies tick differences by it.
	 */
	public static final int DELAY_TIME = 100;

	public void start(){
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // Fixed-rate runs with no initial delay, on one thread held only in this local variable.
        scheduler.scheduleAtFixedRate(this, 0, DELAY_TIME, TimeUnit.MILLISECONDS);
	}

	/**
	 * ゲームリスト
	 */
	private CopyOnWriteArrayList<Game> gameList = new CopyOnWriteArrayList<Game>();

	/**
	 * Loop
	 */
	public void run(){
		//毎回ゲームのUpdateを行う
			System.out.println("scheduler : " + countTime);
			// Incremented before any update, so the first count a game receives is 1.
			countTime++;
		 	if (gameList.size() > 0){//ゲームが作られているかどうかを判定する
				for(int j=0; j<gameList.size(); j++){
					Game game = getGame(j);
					try{
						if(game.getRemoveFlag() == true){
							// The room drops the game before it leaves the list; a removed game is not
							// updated on this tick.
							game.getRoom().removeGame();
							removeGame(game); //ゲームを削除
							j--;
						}else{
							getGame(j).update(countTime);
						}
					}catch(RuntimeException e){
						// 1つのゲームの例外でスケジューラが止まらないようにする
						e.printStackTrace();
					}
				}
			}
	}

	/**
	 * addGame
	 */
	public void addGame(Game game){
		//ゲームに必要なStageを配置
		game.placeStage();
		//ゲームを追加
		gameList.add(game);
	}

	/**
	 * removeGame
	 */
	public void removeGame(Game game){
		gameList.remove(game);
	}
	
	/**
	 * 表示されたゲームの数を返す（保持してるゲームの数を返す）
	 */
	public int getGameCount(){
	    return gameList.size();
	}
	
	public Game getGame(int n){
		return gameList.get(n);
	}

	/**
	 * DisconectPlayer
	 * 指定ゲームからPlayerを削除
	 */
	public void searchGameSid(Room room){
		System.out.println("　　　　　　　　　　　　　　　　　　　　searchGameSid：in");
		// The first Room.MAX_MEMBERS members of the room are handled; for each, a visitor walks
		// every game for that sId's account and team, and a found account is removed from its team.
		for(int i = 0; i < Room.MAX_MEMBERS; i++){ //プレイヤー数分だけ
			 String sId = room.getMember(i).getsId();
			 System.out.println("　　　　　　　　　　　　　　　　　　　　searchGameSid：for文 " + i + " 回目");
			 PlayerSearchVisitor visitor = new PlayerSearchVisitor(sId);
			 accept(visitor);	//このgameのmemberすべてにvisitor
			 Team team = visitor.getTeam();
			 System.out.println("　　　　　　　　　　　　　　　　　　　　searchGameSid：Team ok");
			 Account account = visitor.getPlayerAccount();
			 System.out.println("　　　　　　　　　　　　　　　　　　　　searchGameSid：Account ok");
			 if(account != null){
				 team.removeMember(account);
				 System.out.println("　　　　　　　　　　　　　　　　　　　　searchGameSid：ifの中のremoveMember");
			 }
		}
	}



	@Override
	public boolean accept(IGameElementVisitor visitor) {
		if (!visitor.visit(this)) return false;
		for (Game g : gameList) {
			if (!g.accept(visitor)) return false;
		}
		return true;
	}

}
