/*
 * Message that carries an optional SceneNode target; with the no-argument constructor getTarget
 * returns null.
 */
package entity;

import game.scene.SceneNode;

import message.Message;

public final class TargetMessage extends Message
{
	private SceneNode target = null;
	
	public TargetMessage()
	{
	}
	
	public TargetMessage(SceneNode target)
	{
		this.target = target;
	}
	
	public final SceneNode getTarget() {
		return target;
	}
}
