/*
 * Builds two six-player rooms from twelve registered accounts and prints each room's red and blue
 * teams. It then runs PlayerSearchVisitor over all games to find the account with sId 7 and prints
 * its name, room and team. Registration must come before the rooms are built, and team division
 * before the teams are printed.
 */
package game;

import account.Account;
import account.AccountManager;

import room.Room;
import room.RoomManager;

/**
 * PlayerSearchVisitorテストクラス
 */
public class TestPlayerSearchVisitorjava extends Game {
    public static void main(String[] args) {
        AccountManager acmgr = AccountManager.getInstance();
        RoomManager roommgr = RoomManager.getInstance();
        GameManager gamemgr = GameManager.getInstance();

        //探索したい相手のsId
        String TEST_SID = "7";

        //プレイヤー登録
        //登録番号はsidと合わせる
        for (int i = 0; i < 12; i++) {
            // sIds are "0" to "11", matching the loop index, so later lookups by String.valueOf(i)
            // find them.
            acmgr.registration("name" + i, "pass", String.valueOf(i));
        }

        //プレイヤー取得
        for (int i = 0; i < 12; i++) {
            Account ac = new Account();
            ac = acmgr.getAccount(String.valueOf(i));
        }

        //部屋を作成
        //オーナーのsIdが必要
        roommgr.createRoom("room0-5", "mode0", "pass0", "0");
        roommgr.createRoom("room6-11", "mode1", "pass1", "6");


        //0番プレイヤーの部屋に別のプレイヤーを入室
        Account ac0 = new Account();
        Room room0 = new Room();
        ac0 = acmgr.getAccount("0");
        // The room is reached through its owner's account, so account 0 must be registered and own
        // room0-5 by this point.
        room0 = ac0.getRoom();
        // Accounts 1 to 5 join, giving six members; divideTeam splits the first Room.MAX_MEMBERS of them.
        for (int i = 1; i <= 5; i++) {
            Account ac = new Account();
            ac = acmgr.getAccount(String.valueOf(i));
            room0.addMember(ac);
        }
        //チーム分け
        room0.divideTeam();

        //6番プレイヤーの部屋に別のプレイヤーを入室
        Account ac6 = new Account();
        ac6 = acmgr.getAccount("6");
        Room room6 = ac6.getRoom();
        for (int i = 7; i <= 11; i++) {
            Account ac = new Account();
            ac = acmgr.getAccount(String.valueOf(i));
            room6.addMember(ac);
        }
        //チーム分け
        room6.divideTeam();

        //ゲーム取得
        gamemgr.getGame(0);


        System.out.println("==========room0-5==========");
        Game game0 = room0.getGame();

        System.out.println("  --------RedTeam--------  ");
        for (int i = 0; i < Room.MAX_MEMBERS/2 ; i++) {
            Account ac = game0.getTeamMember(i, Game.TEAM_RED);
            System.out.println("   Name:" + ac.getName() + " sId:" +ac.getsId());
        }
        System.out.println("  -------BlueTeam--------  ");
        for (int i = 0; i < Room.MAX_MEMBERS/2 ; i++) {
            Account ac = game0.getTeamMember(i, Game.TEAM_BLUE);
            System.out.println("   Name:" + ac.getName() + " sId:" +ac.getsId());
        }
        System.out.println("===========================");
        System.out.println("");

        System.out.println("==========room6-11=========");
        Game game6 = room6.getGame();
        System.out.println("  --------RedTeam--------  ");
        for (int i = 0; i < Room.MAX_MEMBERS/2 ; i++) {
            Account ac = game6.getTeamMember(i, Game.TEAM_RED);
            System.out.println("   Name:" + ac.getName() + " sId:" +ac.getsId());
        }
        System.out.println("  -------BlueTeam--------  ");
        for (int i = 0; i < Room.MAX_MEMBERS/2 ; i++) {
            Account ac = game6.getTeamMember(i, Game.TEAM_BLUE);
            System.out.println("   Name:" + ac.getName() + " sId:" +ac.getsId());
        }
        System.out.println("===========================");
        System.out.println("");


        //対象プレイヤーを探す
        PlayerSearchVisitor visitor = new PlayerSearchVisitor(TEST_SID);

        // The walk stops at account 7, which is in room6-11, leaving the visitor holding that
        // account and the game it was found in.
        gamemgr.accept(visitor);

        Game game1 = visitor.getGame();
        visitor.getTeam();
        Account account1 = visitor.getPlayerAccount();

        //どちらチームか判定
        String team_color = "";
        // Any team value other than TEAM_RED is reported as blue.
        if(account1.getTeam() == Stage.TEAM_RED){
        	team_color = "RedTeam";
        } else {
        	team_color = "BlueTeam";
        }

        //結果
        System.out.println("search sid " + TEST_SID);
        System.out.println("----------Result----------");
        System.out.println("Name : " + account1.getName());
        System.out.println("sId  : " + account1.getsId());
        System.out.println("Room : " + game1.getRoomName());
        System.out.println("Team : " + team_color);
    }
}
