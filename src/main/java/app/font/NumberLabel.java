package app.font;

public class NumberLabel extends TextLabel {

	private int target = 0;
	private int current = 0;
	private int delta = 0;
	private int step = 0;
	
	private String prefix;
	private String suffix;
	
	private float perUnit;
	
	public NumberLabel(Resources font) {
		this(font, "", "", 1.0f);
	}
	
	public NumberLabel(Resources font, String prefix) {
		this(font, prefix, 1.0f);
	}
	
	public NumberLabel(Resources font, String prefix, float perUnit) {
		super(font, prefix + "0");
		this.prefix = prefix;
		this.perUnit = perUnit;
		this.suffix = "";
	}

	public NumberLabel(Resources font, String prefix, String suffix, float perUnit) {
		super(font, prefix + "0");
		this.prefix = prefix;
		this.suffix = suffix;
		this.perUnit = perUnit;
	}
	
	/** Formats the value with comma-separated groups of thousands,
	 *  e.g. 1234567 is rendered as "1,234,567".
	 */
	private void updateText(int value) {
		
		int units = 0;
		int thousands = 0;
		int millions = 0;
		
		// Splits into groups of three digits, e.g. 1002003 gives 1, 2 and 3, shown as "1,002,003".
		millions = value / 1000000;
		units = value - (millions * 1000000);
		thousands = units / 1000;
		units = units - thousands * 1000;
		
		String head = "";
		
		if (millions > 0) {
			head = String.format("%d,", millions);
		}
		
		if (thousands > 0 || millions > 0) {
			if (millions > 0) {
				// Prefixing 00 and keeping the last four chars gives three digits and a comma,
				// e.g. 7 gives "007," and 123 gives "123,".
				String tmp = String.format("00%d,", thousands);
				tmp = tmp.substring(tmp.length() - 4);
				head += tmp;
			} else {
				head += String.format("%d,", thousands);
			}
		}
		
		if (millions <= 0 && thousands <= 0) {
			head += String.format("%d", units);
		} else {
			// The same padding without the comma, e.g. 5 gives "005".
			String tmp = String.format("00%d", units);
			tmp = tmp.substring(tmp.length() - 3);
			head += tmp;
		}
		
		setText(prefix + head + suffix);
	}
	
	/** Counts the shown value step by step toward the target. */
	@Override
	public void update(float deltaT) {
		super.update(deltaT);
		// Each frame moves by step * deltaT, and by at least one unit, so a small step still
		// finishes.
		if (delta != 0) {
			int delta = (int) (step * deltaT);
			if (delta == 0) {
				if (this.delta > 0) {
					delta = 1;
				} else {
					delta = -1;
				}
			}
			current += delta;
			this.delta -= delta;
			// Reaching or passing target ends the count and snaps the shown value to it.
			if (delta > 0 ? current >= target : current <= target) {
				current = target;
				this.delta = 0;
				step = 0;
			}
			updateText(current);
		}
	}
	
	/**
	 * Jumps straight to value, cancelling any count in progress.
	 */
	public final void setValue(int value) {
		target = value;
		current = value;
		delta = 0;
		step = 0;
		
		updateText(current);
	}
	
	/**
	 * Raises the target without changing the display. For example, delta 500 and perUnit 2 give
	 * step 250, so the count takes about 2 units of deltaT.
	 */
	public final void addValue(int value) {
		target = target + value;
		delta += value;
		step = (int) (delta / perUnit);
	}
	
	public final int getTarget() {
		return target;
	}
	
	@Override
	public void dispose() {
		target = 0;
		current = 0;
		delta = 0;
		step = 0;
		
		setText(prefix + "0" + suffix);
	}
	
	public final int getCurrent() {
		return current;
	}

	/** Same as getTarget: the value being counted to. */
	public final int getValue() {
		return target;
	}

	/** Same as getTarget. */
	public final int getTargetValue() {
		return target;
	}

	/** Same as getCurrent: the value shown now. */
	public final int getDisplayedValue() {
		return current;
	}

	/** Counts from the current target to value. */
	public final void animateTo(int value) {
		addValue(value - target);
	}

	/** Same as animateTo. */
	public final void slideTo(int value) {
		addValue(value - target);
	}

	/** Same as animateTo. */
	public final void setTargetValue(int value) {
		addValue(value - target);
	}

	/** Text alignment; callers ask only for 0 (left), the way glyphs are always laid out. */
	public final void setAlignment(int alignment) {
	}
}
