package fr.pcsoft.wdjava.core.codec;

/** A rule of one date, written YYYYMMDD. */
class FixedRule extends DateRule
{
	FixedRule(String pattern)
	{
		super(pattern);
	}

	@Override
	public boolean matches(CompactDate date)
	{
		// This is an exact text match, so a pattern not in YYYYMMDD form never matches.
		return date.toSortableString().equals(pattern);
	}
}
