/*
 * Keeps the placed objects, and on each update calls motion on every Movable among them, passing
 * the interval and the Ground placed most recently.
 */
package framework.model3D;

import framework.gameMain.Movable;
import framework.physics.Ground;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 置かれた物体を保持し、update のたびに Movable を地面とともに動かす。
 * 置くのはサーブレットのスレッド、動かすのはゲームループのスレッドなので、並行に読める列を使う。
 */
public class Universe {
	private CopyOnWriteArrayList<Placeable> objects = new CopyOnWriteArrayList<Placeable>();
	private Ground ground = null;

	public void place(Placeable obj){
		// A later Ground takes over as the ground passed to motion, but both stay in the list.
		if(obj instanceof Ground) ground = (Ground)obj;
		objects.add(obj);
	}

	public void displace(Placeable obj){
		objects.remove(obj);
	}

	public void update(long interval){
		for(Placeable obj : objects){
			if(obj instanceof Movable) ((Movable)obj).motion(interval, ground);
		}
	}
}
