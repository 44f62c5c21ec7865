package com.zalriro.flypowersmart.beans;

/**
 * 3D 回放的陀螺仪数据: one per recorded packet of a swing, kept by MyUnity in the packet's order
 * beside the swing model's Data (MyUnityHandler adds and clears them together). It carries no
 * values of its own; the packet's numbers live in Unity3DSingleModelBean.Info.Data.
 */
public class GxDataBean {
}
