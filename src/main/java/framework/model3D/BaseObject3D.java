package framework.model3D;

/**
 * 配置できる物体（Placeable の body）の基底クラス。形と変換は Object3D が持つ。
 */
public abstract class BaseObject3D {
}
