package app.easing;

public interface Easing {
	
	/**
	 * Shared linear instance used when no easing is given.
	 */
	public static final Easing	DEFAULT	= LinearEasing.getInstance();
	
	/**
	 * 시간에 따라 변화를 반환한다.
	 * 
	 * @param t 진행 시간
	 * @param d 전체 시간
	 * @return 현재 값
	 */
	public abstract float ease(float t, float d, float b, float c);
}
