/*
 * Steps a set of Solid3D bodies together. One motion call builds a list of forces and matching
 * application points for each body, then moves every body once with its own lists. The forces are
 * a single caller-supplied push, gravity, a spring-damper penalty against the ground, and equal
 * and opposite penalties for each pair of bodies that intersect.
 */
package framework.physics;

import framework.model3D.CollisionResult;
import framework.model3D.Position3D;

import java.util.ArrayList;

import java3d.Vector3d;

public class PhysicalSystem{
	public ArrayList<Solid3D> objects=new ArrayList<Solid3D>();
	
	public PhysicalSystem(){
	}
	
	/**
	 * Returns the new body's index, which motion expects as its id.
	 */
	public int add(Solid3D s){
		objects.add(s);
		return objects.size()-1;
	}
	
	//移動加速度と、それを与える点　それと、地面判定用のground
	public void motion(int id, long interval, Force3D f, Position3D appPoint, Ground g){
		
		// These are parallel lists, so every add to forces[i] needs a matching add to
		// appPoints[i].
		ArrayList<Force3D> forces[] =new ArrayList[objects.size()];
		ArrayList<Position3D> appPoints[] =new ArrayList[objects.size()];
		for(int i=0;i<objects.size();i++){
			forces[i]=new ArrayList<Force3D>();
			appPoints[i]=new ArrayList<Position3D>();
		}
		// id must be an index from add, otherwise this throws.
		forces[id].add(f);
		appPoints[id].add(appPoint);
		
		
		Force3D penalty=new Force3D(0, 0, 0);
		for(int n=0;n<objects.size();n++){
			Solid3D s=objects.get(n);
			
			forces[n].add(PhysicsUtility.getGravity(s));
			appPoints[n].add(s.getGravityCenter());
			
			//地面と接触していたら
			CollisionResult cr=PhysicsUtility.doesIntersect(s, g);
			if (cr!=null){
				/////////////////////////////////////////////
				// math code
				//////////////////////////////////////////
				//		0<=s',phi 1>=e
				//		gk 弾性係数
				double gk=5000.0;
				double e=1.0;
				double b=300.0;
				
				//xn は侵入している長さ
				double l = cr.length;
				//r は重心と衝突点の差ベクトル
				Vector3d r=cr.collisionPoint.getVector3d();
				r.sub(s.getGravityCenter().getVector3d());
				//v は角速度によるcp点での速度
				Vector3d angVel=s.getAngularVelocity().getVector3d();
				angVel.cross(angVel,r);
				//vn+v　f 
				Vector3d relV=s.getVelocity().getVector3d();
				relV.add(angVel);
				//nはcpkの法線ベクトル
				Vector3d v=cr.normal;
				// gn*xn - e(vn+v)b*n
				v.scale(gk*l-relV.dot(v)*b);
				penalty=new Force3D(v);
				forces[n].add(penalty);
				appPoints[n].add(cr.collisionPoint);
			}	

			
			//物体どうしの接触
			for(int m=0;m<n;m++){
				Solid3D s1=objects.get(n);
				Solid3D s2=objects.get(m);
				cr=PhysicsUtility.checkCollision(s1, null, s2, null);
				if(cr!=null){
					//////////////////////////////////////////////////
					//		0<=s',phi 1>=e
					//		sk 弾性係数
					double sk=5000.0;
					double e=0.2;
					double b=300.0;
											
					//xn は侵入している長さ
					double l = cr.length;
					//r は重心と衝突点の差ベクトル
					Vector3d r=cr.collisionPoint.getVector3d();
					r.sub(s1.getGravityCenter().getVector3d());
					//v は角速度によるcp点での相対速度
					Vector3d s1AngVel=s1.getAngularVelocity().getVector3d();
					s1AngVel.cross(s1AngVel,r);
					Vector3d s1RelV=s1.getVelocity().getVector3d();
					s1RelV.add(s1AngVel);
					r=cr.collisionPoint.getVector3d();
					r.sub(s2.getGravityCenter().getVector3d());
					Vector3d s2AngVel=s2.getAngularVelocity().getVector3d();
					s2AngVel.cross(s2AngVel,r);
					Vector3d s2RelV=s2.getVelocity().getVector3d();
					s2RelV.add(s2AngVel);
					
					// This is the first body's velocity relative to the second at the contact,
					// used for damping.
					s1RelV.sub(s2RelV);
					//nはcpkの法線ベクトル
					Vector3d v=cr.normal.clone();
					// gn*xn - e(vn+v)b*n
					v.scale(sk*l-s1RelV.dot(v)*b);
					penalty=new Force3D(v);
					// The second body receives the negated force at the same contact point.
					v.scale(-1);
					Force3D inversepenalty=new Force3D(v);
					forces[n].add(penalty);
					appPoints[n].add(cr.collisionPoint);
					forces[m].add(inversepenalty);
					appPoints[m].add(cr.collisionPoint);
				}
			}
			

			
						
		}
	
		//動かす
		for(int n=0;n<objects.size();n++){
			objects.get(n).move(interval,forces[n],appPoints[n]);
		}
	}
}
