/*
 * Builds the standard arena out of one unit cube mesh: a floor, four walls and seven obstacles,
 * each a scaled and positioned copy, joined into a single object held as the ground. The cube
 * geometry is made once and shared by three shapes that differ only in colour. Each shape is then
 * shared by every object of its kind. Each object is scaled and placed first, and only then
 * grouped into groundObj.
 */
package game;

import framework.model3D.Object3D;
import framework.model3D.Position3D;
import framework.model3D.Quaternion3D;

import java3d.Appearance;
import java3d.IndexedTriangleArray;
import java3d.Material;
import java3d.Point3d;
import java3d.Shape3D;
import java3d.Vector3f;

public class StageStandard extends Stage { //標準ステージのオブジェクト
	public StageStandard() {

        // 24 vertices, four per face, so each face can carry its own normal; 36 indices make the
        // 12 triangles, two per face.
        IndexedTriangleArray cubeGeometry = new IndexedTriangleArray(24, 3, 36);
		// Vertices run from 0 to 1 on each axis with a corner at the origin, not centred, so later
		// scale factors give full extents and positions mark the minimum corner. The faces come in
		// the order z=0, x=1, z=1, x=0, y=1, y=0.
		cubeGeometry.setCoordinate(0, new Point3d( 0.0, 0.0, 0.0));
		cubeGeometry.setCoordinate(1, new Point3d(1.0, 0.0, 0.0));
		cubeGeometry.setCoordinate(2, new Point3d(1.0,1.0, 0.0));
		cubeGeometry.setCoordinate(3, new Point3d(0.0,1.0, 0.0));
		cubeGeometry.setCoordinate(4, new Point3d(1.0,0.0, 0.0));
		cubeGeometry.setCoordinate(5, new Point3d(1.0,0.0,1.0));
		cubeGeometry.setCoordinate(6, new Point3d(1.0,1.0,1.0));
		cubeGeometry.setCoordinate(7, new Point3d(1.0,1.0, 0.0));
		cubeGeometry.setCoordinate(8, new Point3d(1.0,0.0,1.0));
		cubeGeometry.setCoordinate(9, new Point3d(1.0,1.0,1.0));
		cubeGeometry.setCoordinate(10, new Point3d( 0.0,1.0,1.0));
		cubeGeometry.setCoordinate(11, new Point3d( 0.0,0.0,1.0));
		cubeGeometry.setCoordinate(12, new Point3d(0.0,0.0,1.0));
		cubeGeometry.setCoordinate(13, new Point3d(0.0,1.0,1.0));
		cubeGeometry.setCoordinate(14, new Point3d(0.0,1.0, 0.0));
		cubeGeometry.setCoordinate(15, new Point3d(0.0,0.0, 0.0));
		cubeGeometry.setCoordinate(16, new Point3d(0.0,1.0, 0.0));
		cubeGeometry.setCoordinate(17, new Point3d(1.0,1.0, 0.0));
		cubeGeometry.setCoordinate(18, new Point3d(1.0,1.0,1.0));
		cubeGeometry.setCoordinate(19, new Point3d(0.0,1.0,1.0));
		cubeGeometry.setCoordinate(20, new Point3d(0.0,0.0, 0.0));
		cubeGeometry.setCoordinate(21, new Point3d(1.0,0.0, 0.0));
		cubeGeometry.setCoordinate(22, new Point3d(1.0,0.0,1.0));
		cubeGeometry.setCoordinate(23, new Point3d(0.0,0.0,1.0));
		// Each group of four normals points out of its face, matching the vertex groups above: -z,
		// +x, +z, -x, +y, -y.
		cubeGeometry.setNormal(0, new Vector3f( 0.0f, 0.0f, -1.0f));
		cubeGeometry.setNormal(1, new Vector3f( 0.0f, 0.0f,-1.0f));
		cubeGeometry.setNormal(2, new Vector3f(0.0f, 0.0f, -1.0f));
		cubeGeometry.setNormal(3, new Vector3f(0.0f,0.0f, -1.0f));
		cubeGeometry.setNormal(4, new Vector3f( 1.0f,0.0f, 0.0f));
		cubeGeometry.setNormal(5, new Vector3f(1.0f,0.0f,0.0f));
		cubeGeometry.setNormal(6, new Vector3f(1.0f, 0.0f,0.0f));
		cubeGeometry.setNormal(7, new Vector3f(1.0f, 0.0f,0.0f));
		cubeGeometry.setNormal(8, new Vector3f(0.0f,0.0f,1.0f));
		cubeGeometry.setNormal(9, new Vector3f(0.0f,0.0f,1.0f));
		cubeGeometry.setNormal(10, new Vector3f( 0.0f,0.0f,1.0f));
		cubeGeometry.setNormal(11, new Vector3f( 0.0f,0.0f,1.0f));
		cubeGeometry.setNormal(12, new Vector3f(-1.0f,0.0f,0.0f));
		cubeGeometry.setNormal(13, new Vector3f(-1.0f,0.0f,0.0f));
		cubeGeometry.setNormal(14, new Vector3f(-1.0f,0.0f,0.0f));
		cubeGeometry.setNormal(15, new Vector3f(-1.0f,0.0f,0.0f));
		cubeGeometry.setNormal(16, new Vector3f( 0.0f, 1.0f, 0.0f));
		cubeGeometry.setNormal(17, new Vector3f( 0.0f, 1.0f, 0.0f));
		cubeGeometry.setNormal(18, new Vector3f( 0.0f,1.0f, 0.0f));
		cubeGeometry.setNormal(19, new Vector3f(0.0f,1.0f, 0.0f));
		cubeGeometry.setNormal(20, new Vector3f(0.0f,-1.0f,0.0f));
		cubeGeometry.setNormal(21, new Vector3f(0.0f, -1.0f,0.0f));
		cubeGeometry.setNormal(22, new Vector3f( 0.0f,-1.0f,0.0f));
		cubeGeometry.setNormal(23, new Vector3f(0.0f,-1.0f,0.0f));
		// The first argument of setCoordinateIndices is the start slot in the index list, so it
		// steps by 3 per triangle, from 0 up to 33.
		int[] indices = new int[3];
		// Each triangle is listed counter-clockwise as seen from outside. For 1, 0, 3 the cross
		// product of (0,0,0)-(1,0,0) and (0,1,0)-(1,0,0) is (0, 0, -1), the same as that face's
		// normal.
		indices[0] = 1;
		indices[1] = 0;
		indices[2] = 3;
		cubeGeometry.setCoordinateIndices(0, indices);
		cubeGeometry.setCoordinateIndices(3, new int[]{1, 3, 2});
		cubeGeometry.setCoordinateIndices(6, new int[]{5, 4, 7});
		cubeGeometry.setCoordinateIndices(9, new int[]{5, 7, 6});
		cubeGeometry.setCoordinateIndices(12, new int[]{11, 8, 9});
		cubeGeometry.setCoordinateIndices(15, new int[]{11, 9, 10});
		cubeGeometry.setCoordinateIndices(18, new int[]{12, 13, 14});
		cubeGeometry.setCoordinateIndices(21, new int[]{12, 14, 15});
		cubeGeometry.setCoordinateIndices(24, new int[]{16, 18, 17});
		cubeGeometry.setCoordinateIndices(27, new int[]{16, 19, 18});
		cubeGeometry.setCoordinateIndices(30, new int[]{20, 21, 22});
		cubeGeometry.setCoordinateIndices(33, new int[]{20, 22, 23});

		Appearance groundApp = new Appearance();
		Material groundMa = new Material();
        groundMa.setDiffuseColor(0.8f, 0.2f, 0.0f);
        groundApp.setMaterial(groundMa);

        Appearance wallApp = new Appearance();
		Material wallMa = new Material();
        wallMa.setDiffuseColor(0.0f, 1.0f, 1.0f);
        wallApp.setMaterial(wallMa);

        Appearance ObstacleApp = new Appearance();
        Material  ObstacleMa = new Material();
        ObstacleMa.setDiffuseColor(0.0f, 10.0f, 0.0f);
        ObstacleApp.setMaterial(ObstacleMa);

		Shape3D groundShape = new Shape3D(cubeGeometry, groundApp);
		Shape3D wallShape = new Shape3D(cubeGeometry, wallApp);
		Shape3D ObstacleShape = new Shape3D(cubeGeometry, ObstacleApp);

		Object3D ground = new Object3D("ground", groundShape);
		Object3D wallM = new Object3D("wallM", wallShape);
		Object3D wallP = new Object3D("wallP", wallShape);
		Object3D wall_lM = new Object3D("wall_lM", wallShape);
		Object3D wall_lP = new Object3D("wall_lP", wallShape);
		Object3D Obstacle0 = new Object3D("Obstacle0", ObstacleShape);
		Object3D Obstacle1 = new Object3D("Obstacle1", ObstacleShape);
		Object3D Obstacle2 = new Object3D("Obstacle2", ObstacleShape);
		Object3D Obstacle3 = new Object3D("Obstacle3", ObstacleShape);
		Object3D Obstacle4 = new Object3D("Obstacle4", ObstacleShape);
		Object3D Obstacle5 = new Object3D("Obstacle5", ObstacleShape);
		Object3D Obstacle6 = new Object3D("Obstacle6", ObstacleShape);

		// The floor is 320 by 160 and 1 thick; placed at (-160, 0, -80), it spans x -160 to 160
		// and z -80 to 80.
		ground.scale(320.0, 1.0, 160.0);

		// Walls are 100 high and 10 thick; wallM and wallP run along x, wall_lM and wall_lP along
		// z.
		wallM.scale(320.0, 100.0,10.0);
		wallP.scale(320.0, 100.0,10.0);
		wall_lM.scale(10.0, 100.0, 160.0);
		wall_lP.scale(10.0, 100.0, 160.0);
		Obstacle0.scale(50.0, 50.0, 20.0);
		Obstacle1.scale(50.0, 50.0, 20.0);
		Obstacle2.scale(50.0, 50.0, 20.0);
		Obstacle3.scale(20.0, 20.0, 20.0);
		Obstacle4.scale(20.0, 20.0, 20.0);
		Obstacle5.scale(30.0, 20.0, 30.0);
		Obstacle6.scale(30.0, 20.0, 30.0);

		Position3D groundpoint = new Position3D(-160, 0, -80);
		ground.setPosition(groundpoint);
		Position3D wallpointM = new Position3D(-160, 0, -80);
		// wallM covers z -80 to -70 and wallP covers z 80 to 90. The end walls cover x -160 to
		// -150 and 160 to 170, so blue's spawn points at x -150 sit on wall_lM's inner face.
		wallM.setPosition(wallpointM);
		Position3D wallpointP = new Position3D(-160, 0, 80);
		wallP.setPosition(wallpointP);
		Position3D wallpoint_lM = new Position3D(-160, 0, -80);
		wall_lM.setPosition(wallpoint_lM);
		Position3D wallpoint_lP = new Position3D(160, 0, -80);
		wall_lP.setPosition(wallpoint_lP);
		// Apart from the rotated Obstacle2, every obstacle lies between x -100 and 110, inside the
		// finish lines at x ±120 that Stage.isFinished uses.
		Position3D Obstacle_0 = new Position3D(60, 0, 30);
		Obstacle0.setPosition(Obstacle_0);
		Position3D Obstacle_1 = new Position3D(-100, 0, -50);
		Obstacle1.setPosition(Obstacle_1);
		Position3D Obstacle_2 = new Position3D(10, 0, 30);
		Obstacle2.setPosition(Obstacle_2);
		Obstacle2.apply(new Quaternion3D(0,1,0,Math.PI*3/4), false);
		Position3D Obstacle_3 = new Position3D(90, 0, -40);
		Obstacle3.setPosition(Obstacle_3);
		Position3D Obstacle_4 = new Position3D(-90, 0, 40);
		Obstacle4.setPosition(Obstacle_4);
		Position3D Obstacle_5 = new Position3D(50, 0, -70);
		Obstacle5.setPosition(Obstacle_5);
		Position3D Obstacle_6 = new Position3D(-50, 0, 60);
		Obstacle6.setPosition(Obstacle_6);


		// groundObj, inherited from Ground, takes all twelve parts as one object named stage. A
		// part left out of this array is built but never becomes part of the ground.
		groundObj = new  Object3D("stage",  new Object3D[] {ground,wallM,wallP,wall_lM,wall_lP,
				Obstacle0, Obstacle1, Obstacle2,Obstacle3, Obstacle4,Obstacle5,Obstacle6});

	}

}
