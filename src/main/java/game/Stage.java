/*
 * Fixes three spawn points for each team at opposite ends of the x axis and decides when a player
 * has crossed to the other side.
 */
package game;

import framework.model3D.Position3D;
import framework.physics.Ground;

public class Stage extends Ground {
	public static final int TEAM_RED = 0;
	public static final int TEAM_BLUE = 1;
	Position3D[] Bluespawnpoint = {
		new Position3D(-150, 7, 10),
		new Position3D(-150, 7, 0),
		new Position3D(-150, 7, -10)
		};
	Position3D[] Redspawnpoint = {
		new Position3D(140, 7, 10),
		new Position3D(140, 7, 0),
		new Position3D(140, 7, -10)
		};
	public Position3D getSpawnPoint(int team, int no) {
		// Only TEAM_RED picks red; any other team value falls to blue. no must be 0 to 2, or the
		// array index fails.
		if(team == TEAM_RED) {//red
			return Redspawnpoint[no];
		}
		else {//blue
			return Bluespawnpoint[no];
		}
	}

	public boolean isFinished(int team, Position3D p) { //相手側の境界を越えたかどうかを返す
		double player_pointX = p.getX();
		if (team == TEAM_RED) {
            // Red spawns at x 140 and finishes at x -120 or less; blue spawns at x -150 and
            // finishes at x 120 or more. Any other team never finishes.
            if (player_pointX <= -120) {
                return true;
            }
        } else if (team == TEAM_BLUE) {
            if (player_pointX >= 120) {
                return true;
            }
        }
		return false;
	}

}
