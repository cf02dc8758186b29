package fr.pcsoft.wdjava.core.codec;

/** A rule of a day that moves with Easter each year (its kind is its row in the registry's day table). */
class DayRule extends DateRule
{
	private final int kind;

	DayRule(String pattern, int kind)
	{
		super(pattern);
		this.kind = kind;
	}

	@Override
	public boolean matches(CompactDate date)
	{
		// The table is loaded for the date's year first, because its rows hold that year's month
		// and day.
		DateRuleRegistry.loadDayTable(date.getYear());
		short[][] table = DateRuleRegistry.getDayTable();
		// When no table is loaded, no date matches.
		return table != null && table[kind][0] == date.getMonth() && table[kind][1] == date.getDay();
	}
}
