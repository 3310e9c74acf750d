/*
 * Walks the game tree to find the account with a given sId, remembering the last Game and Team
 * passed on the way so the caller learns where that account sits.
 */
package game;

import account.Account;

/**
 * 対象ユーザを探しだすクラス
 */
public class PlayerSearchVisitor implements IGameElementVisitor {
    private Game game;
    private Team team;
    private Account playerAccount;

    private String sId;

    public PlayerSearchVisitor(String Id) {

        sId = Id;
    };

    @Override
    public boolean visit(IGameElement e) {
        if (e instanceof Game) {
            game = (Game) e;
        }

        if (e instanceof Team) {
            team = (Team) e;
        }

        if (e instanceof Account) {
            playerAccount = (Account) e;
            if (sId.equals(playerAccount.getsId())) {
                // Returning false stops the walk, as Team.accept shows, so the fields rest on the
                // match; with no match they hold the last elements visited.
                return false;
            }
        }
        return true;
    }

    public Game getGame() {
        return game;
    }
    public Team getTeam() {
        return team;
    }
    public Account getPlayerAccount() {
        return playerAccount;
    }
}
