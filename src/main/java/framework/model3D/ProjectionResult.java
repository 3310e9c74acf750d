/*
 * An axis projection of a body: its min and max extent and its vertices.
 */
package framework.model3D;

import java.util.ArrayList;

import java3d.Vector3d;

//軸を投影したときの、物体の通る範囲を持つクラス
//頂点も持つ
public class ProjectionResult{
	double max;
	double min;
	ArrayList<Vector3d> vertexList;
	
	public  ProjectionResult(){
		max=0.0;
		min=0.0;
		vertexList=new ArrayList<Vector3d>();
	}
}
