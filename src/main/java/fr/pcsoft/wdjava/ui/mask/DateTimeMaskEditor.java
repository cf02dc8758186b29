/*
 * Implements a masked date/time input for an EditField. setMode picks a fixed layout (mode) and
 * decides whether a time part exists, and setText turns a format string into a list of CursorState
 * tokens, one entry per mask position, plus the mask handed to the TextMask in valueBuffer. Each
 * keystroke goes through formatValue, then formatCharAt, then one token-specific helper. The
 * helper checks the digit against its place in the token and moves selectionStart/selectionEnd,
 * which getMaxLength/getLength report. After the buffer is filled, parseDate/parseTime rebuild
 * date and time, buildFormattedText pushes the mode-layout value to the editor, and
 * buildDisplayText renders the format with real names and numbers. setMode must run before
 * setText, because tokenize reads hasTime, and setText must run before any keystroke or parse,
 * because they read tokens and firstTokenIndex.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.codec.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditField;
import fr.pcsoft.wdjava.ui.champs.TextField;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

public class DateTimeMaskEditor implements MaskedInput
{
	/**
	 * Layout codes for the internal value. buildFormattedText writes it in this layout and
	 * applyValue reads it back. MODE_CUSTOM instead copies the TextMask text as typed.
	 * modeForFormat and formatForMode translate between these codes and format strings.
	 */
	public static final int MODE_CUSTOM = 0;
	public static final int MODE_YYYYMMDD = 1;
	public static final int MODE_YYMMDD = 2;
	public static final int MODE_YYYY_MM_DD = 3;
	public static final int MODE_DDMMYYYY = 4;
	public static final int MODE_DDMMYY = 5;
	public static final int MODE_MMDDYYYY = 6;
	public static final int MODE_MMDDYY = 7;
	public static final int MODE_YYYYMMDDHHMMSS = 8;
	public static final int MODE_HHMM = 9;
	public static final int MODE_HHMMSS = 10;
	public static final int MODE_HHMMSSCC = 11;
	public static final int MODE_HH_MM_SS = 12;
	public static final int MODE_DD_MM_YYYY = 13;
	public static final int MODE_DATETIME_FULL = 14;

	/**
	 * Token kinds. They are compared against CursorState.getMaxLength() throughout, so that getter
	 * acts as the kind, while getMinLength() acts as the token's width in mask positions.
	 * appendToken counts kinds 0–9 as date parts and 10–14 and 17 as time parts.
	 */
	private static final int TOKEN_YEAR_4 = 0;
	private static final int TOKEN_YEAR_2 = 1;
	private static final int TOKEN_MONTH_NAME = 2;
	private static final int TOKEN_MONTH_NAME_SHORT = 3;
	private static final int TOKEN_MONTH_2 = 4;
	private static final int TOKEN_MONTH = 5;
	private static final int TOKEN_DAY_NAME = 6;
	private static final int TOKEN_DAY_NAME_SHORT = 7;
	private static final int TOKEN_DAY_2 = 8;
	private static final int TOKEN_DAY = 9;
	private static final int TOKEN_HOUR_2 = 10;
	private static final int TOKEN_HOUR = 11;
	private static final int TOKEN_MINUTE = 12;
	private static final int TOKEN_SECOND = 13;
	private static final int TOKEN_CENTISECOND = 14;
	private static final int TOKEN_TENTH_SECOND = 15;
	private static final int TOKEN_AM_PM = 16;
	private static final int TOKEN_MILLISECOND = 17;

	private static final int BASE_YEAR = 1900;
	private static final int MAX_YEAR = 2089;
	/**
	 * Marks a mask position not yet typed. parseDate and parseTime treat a token with no
	 * placeholder as complete, and one whose first character is typed as a one-digit value.
	 */
	public static final char PLACEHOLDER_CHAR = '_';

	public static final String FORMAT_DATE;
	public static final String FORMAT_DATETIME;
	public static final String FORMAT_LITERAL_BLOCK;
	public static final String FORMAT_TIME;
	/**
	 * Format string kept after setText's substitutions. toString returns it, isTwelveHour and the
	 * two pattern checks inspect it, and buildDisplayText walks it.
	 */
	private String text;
	/**
	 * Grows character by character during tokenize, then is cut to the span between the first and
	 * last token. The result becomes the TextMask mask.
	 */
	private StringBuffer textBuffer;
	private boolean hasDate;
	private boolean hasTime;
	private final int origin;
	/**
	 * Set on the first token appendToken sees; -1 means none yet. After trimming, it is subtracted
	 * from every CursorState position to map it into the trimmed buffer. Example: first token at
	 * index 2 and a token stored at position 5 means that token starts at index 3 of the masked
	 * text.
	 */
	private int firstTokenIndex;
	private int firstCharIndex;
	/**
	 * End (exclusive) of the most recently appended token, in the token list and in textBuffer.
	 * tokenize cuts both there, so trailing literals after the last token are dropped.
	 */
	private int lastTokenIndex;
	private int lastCharIndex;
	/**
	 * Cursor range proposed by the last keystroke helper. Helpers set both ends, usually one
	 * position apart so the next character is selected. getMaxLength returns the start and
	 * getLength the end.
	 */
	private int selectionStart;
	private WDDate date;
	private int mode;
	private boolean twelveHour;
	/**
	 * Highest kind seen among date tokens 0–9 while tokenizing. setText resets it to -1.
	 */
	private int maxSimpleToken;
	/**
	 * Highest kind seen among time tokens 10–14 and 17. buildFormattedText compares it with 12,
	 * 13, 14 and 17 to know whether minutes, seconds, hundredths or milliseconds appear in the
	 * mask.
	 */
	private int maxComplexToken;
	/**
	 * When non-null, set by setText for FORMAT_LITERAL_BLOCK, the display text and internal value
	 * come from RelativeDateFormatter instead of the mask, and placeholder filling is turned off.
	 */
	private RelativeDateFormatter pendingState;
	/**
	 * Set by setText when the format is FORMAT_DATE or FORMAT_TIME. It is only read by isDateOnly.
	 */
	private boolean dateOnly;

	private static final String[] LITERALS;
	/**
	 * Parallel to the mask: a null entry stands for a literal character, and a multi-position
	 * token has the same CursorState object repeated once per position it covers. parseDate skips
	 * the repeats by calling next() extra times.
	 */
	private ArrayList tokens;
	private int selectionEnd;
	private WDHeure time;
	/**
	 * True when text fully matches either the date or time regular expression. tokenize then turns
	 * long month codes into name tokens with no digit positions, and buildDisplayText leaves those
	 * month digits out of the mask text.
	 */
	private boolean compactSeparators;
	private EditField editor;
	/**
	 * Holds the characters typed under the mask. formatValue fills ranges of it, parseDate and
	 * parseTime read it back, and buildDisplayText overwrites it with the digits of the current
	 * value so the buffer matches the display.
	 */
	private TextMask valueBuffer;

	/**
	 * Turns one typed character at a mask position into the text to insert, or "" to reject it. A
	 * position outside the token list, or on a literal, is rejected. '/', ' ' and ':' move the
	 * cursor to the next token and return LITERALS[63], which formatValue handles like a
	 * rejection. Other non-digits pass only in twelve-hour mode, and only A or P in either case.
	 */
	private String formatCharAt( char c , int position )
	{
		String result;
		if ( position >= 0 && position < tokens.size() )
		{
			CursorState token = (CursorState)tokens.get( position );
			if ( c != '/' && c != ' ' && c != ':' )
			{
				if ( !Character.isDigit( c ) )
				{
					if ( !twelveHour )
					{
						return "";
					}

					if ( Character.toUpperCase( c ) != 'P' && Character.toUpperCase( c ) != 'A' )
					{
						return "";
					}
				}
				if ( token == null )
				{
					result = "";
				} else
				{
					// Offset of the typed position inside its token. Example: firstTokenIndex 0, a
					// token stored at position 3, typing at position 4 gives offset 1, the token's
					// second character. Each helper picks its range rule from this offset.
					int offset = firstTokenIndex + position - token.getPosition();
					// Dispatch by token kind. Kinds with no case, the name kinds and
					// TOKEN_TENTH_SECOND, are rejected. The helpers both decide the returned text
					// and move selectionStart/selectionEnd.
					switch ( token.getMaxLength() )
					{
						case TOKEN_YEAR_4:
							result = formatNumberToken( c , token , position , offset );
							break;
						case TOKEN_YEAR_2:
							result = formatSymbolToken( c , token , position , offset );
							break;
						case TOKEN_MONTH_2:
						case TOKEN_MONTH:
							result = formatHourToken( c , token , position , offset );
							break;
						case TOKEN_DAY_2:
						case TOKEN_DAY:
							result = formatNumberTokenDigits( c , token , position , offset );
							break;
						case TOKEN_HOUR_2:
						case TOKEN_HOUR:
							result = formatMeridiem( c , token , position , offset );
							break;
						case TOKEN_MINUTE:
						case TOKEN_SECOND:
							result = formatToken( c , token , position , offset );
							break;
						case TOKEN_CENTISECOND:
							result = formatNumericToken( c , token , position , offset );
							break;
						case TOKEN_AM_PM:
							result = formatAmPmToken( c , token , position , offset );
							break;
						case TOKEN_MILLISECOND:
							result = formatYearToken( c , token , position , offset );
							break;
						default:
							result = "";
							break;
					}
				}
			} else
			{
				advanceSelection( position , token );
				result = LITERALS[63];
			}
		} else
		{
			result = "";
		}
		return result;
	}

	/**
	 * Joins the date string and time string (each empty when its part is off or null) and lets the
	 * relative formatter produce the final text. It is used only when pendingState is set.
	 */
	private final String stateText( RelativeDateFormatter relativeDateFormatter )
	{
		String dateText = ( hasDate && date != null ) ? date.getString() : "";
		String TimeValue = ( hasTime && time != null ) ? time.getString() : "";
		return relativeDateFormatter.formatRelativeDate( dateText + TimeValue );
	}

	/**
	 * Builds the internal value, in the layout of mode, that applyValue and formatValue hand to
	 * editor.modifValeurInterne. With bConserverPlaceholder true, time parts whose kind never
	 * appeared in the mask are written as LITERALS[1] or LITERALS[68] instead of the real value.
	 * When p_texte is another editor, its maxComplexToken decides this. A pendingState on the
	 * relevant editor forces real values.
	 */
	private String buildFormattedText( boolean bConserverPlaceholder , DateTimeMaskEditor p_texte )
	{
		String textSave = "";
		StringBuffer sb = new StringBuffer( textSave );

		int iMaxComplexToken = maxComplexToken;
		if ( p_texte != null && p_texte != this )
		{
			if ( p_texte.pendingState != null )
			{
				bConserverPlaceholder = false;
			} else
			{
				iMaxComplexToken = p_texte.maxComplexToken;
			}
		} else if ( pendingState != null )
		{
			bConserverPlaceholder = false;
		}

		// No value can be built without its main part: date-bearing editors need a date, and
		// time-only editors need a time. A date-time editor with a date but no time still builds
		// its date part.
		if ( hasDate && date == null )
		{
			return "";
		}

		if ( !hasDate && time == null )
		{
			return "";
		}

		// textSave becomes the hour in 24-hour form. With the marker LITERALS[62], an hour below
		// 12 gets 12 added, so "03" becomes "15". With LITERALS[35], hour 12 is replaced by
		// LITERALS[1]. A failure in getAmPm or parseInt is swallowed and the raw hours are kept.
		if ( time != null )
		{
			textSave = time.getHours();

			try
			{
				if ( time.getAmPm().equals( LITERALS[62] ) )
				{
					int int00 = Integer.parseInt( time.getHours() );
					if ( int00 < 12 )
					{
						int00 += 12;
						textSave = "" + int00;
					}
				} else if ( time.getAmPm().equals( LITERALS[35] ) )
				{
					int int00 = Integer.parseInt( time.getHours() );
					if ( int00 == 12 )
					{
						textSave = LITERALS[1];
					}
				}

			} catch ( Exception e )
			{
			}

		}

		// Each fixed mode concatenates WDDate's string getters in order. Two-digit-year modes take
		// characters 2–3 of the four-digit year, so "2024" gives "24". The layout is positional,
		// so applyValue's substring offsets must match it exactly.
		switch ( mode )
		{
			case MODE_CUSTOM:
				sb.append( valueBuffer.getMaskedText() );
				break;
			case MODE_YYYYMMDD:
				sb.append( date.getYear() ).append( date.getMonth() ).append( date.getDay() );
				break;
			case MODE_YYMMDD:
				sb.append( date.getYear().substring( 2 , 4 ) ).append( date.getMonth() ).append( date.getDay() );
				break;
			case MODE_YYYY_MM_DD:
				sb.append( date.getYear() ).append( '-' ).append( date.getMonth() ).append( '-' )
						.append( date.getDay() );
				break;
			case MODE_DDMMYYYY:
				sb.append( date.getDay() ).append( date.getMonth() ).append( date.getYear() );
				break;
			case MODE_DDMMYY:
				sb.append( date.getDay() ).append( date.getMonth() ).append( date.getYear().substring( 2 , 4 ) );
				break;
			case MODE_MMDDYYYY:
				sb.append( date.getMonth() ).append( date.getDay() ).append( date.getYear() );
				break;
			case MODE_MMDDYY:
				sb.append( date.getMonth() ).append( date.getDay() ).append( date.getYear().substring( 2 , 4 ) );
				break;
			case MODE_YYYYMMDDHHMMSS:
			case MODE_DATETIME_FULL:
				sb.append( date.getYear() ).append( date.getMonth() ).append( date.getDay() );
				// A date-time mode with no parsed time writes LITERALS[70] where the whole time
				// part would go.
				if ( time == null )
				{
					sb.append( LITERALS[70] );
					break;
				}

				sb.append( textSave );
				// 12 is TOKEN_MINUTE and 13 is TOKEN_SECOND. Example: a mask holding only hours
				// and minutes leaves maxComplexToken at 12, so minutes come from time.getMinutes()
				// while seconds are written as LITERALS[1].
				if ( iMaxComplexToken < 12 && bConserverPlaceholder )
				{
					sb.append( LITERALS[1] );
				} else
				{
					sb.append( time.getMinutes() );
				}

				if ( iMaxComplexToken < 13 && bConserverPlaceholder )
				{
					sb.append( LITERALS[1] );
				} else
				{
					sb.append( time.getSeconds() );
				}

				// Only MODE_DATETIME_FULL carries milliseconds. They are written in full unless
				// the mask never had a millisecond token (kind 17).
				if ( mode == MODE_DATETIME_FULL )
				{
					if ( iMaxComplexToken < 17 && bConserverPlaceholder )
					{
						sb.append( LITERALS[68] );
					} else
					{
						sb.append( time.getMilliseconds() );
					}
				}
				break;
			case MODE_HHMM:
				sb.append( textSave );
				if ( iMaxComplexToken < 12 && bConserverPlaceholder )
				{
					sb.append( LITERALS[1] );
					break;
				}

				sb.append( time.getMinutes() );
				break;
			case MODE_HHMMSS:
				sb.append( textSave );
				if ( iMaxComplexToken < 12 && bConserverPlaceholder )
				{
					sb.append( LITERALS[1] );
				} else
				{
					sb.append( time.getMinutes() );
				}

				if ( iMaxComplexToken < 13 && bConserverPlaceholder )
				{
					sb.append( LITERALS[1] );
					break;
				}

				sb.append( time.getSeconds() );
				break;
			case MODE_HHMMSSCC:
				sb.append( textSave );
				if ( iMaxComplexToken < 12 && bConserverPlaceholder )
				{
					sb.append( LITERALS[1] );
				} else
				{
					sb.append( time.getMinutes() );
				}

				if ( iMaxComplexToken < 13 && bConserverPlaceholder )
				{
					sb.append( LITERALS[1] );
				} else
				{
					sb.append( time.getSeconds() );
				}

				if ( iMaxComplexToken < 14 && bConserverPlaceholder )
				{
					sb.append( LITERALS[1] );
					break;
				}

				// Hundredths are the first two characters of the millisecond string, so "250"
				// gives "25".
				sb.append( time.getMilliseconds().substring( 0 , 2 ) );
				break;
			case MODE_HH_MM_SS:
				sb.append( textSave );
				sb.append( ':' );
				if ( iMaxComplexToken < 12 && bConserverPlaceholder )
				{
					sb.append( LITERALS[1] );
				} else
				{
					sb.append( time.getMinutes() );
				}

				sb.append( ':' );
				if ( iMaxComplexToken < 13 && bConserverPlaceholder )
				{
					sb.append( LITERALS[1] );
					break;
				}

				sb.append( time.getSeconds() );
				break;
			case MODE_DD_MM_YYYY:
				sb.append( date.getDay() ).append( '-' ).append( date.getMonth() ).append( '-' )
						.append( date.getYear() );
				break;
			default:
				break;
		}

		return sb.toString();
	}

	/**
	 * Moves the cursor to the first later position whose token is a real token other than
	 * cursorState, selecting that token's full width. Example: tokens [D,D,null,M,M], advancing
	 * from 0 on the D token, selects 3 to 5. When no such token exists, the cursor collapses at
	 * selectionStart2 plus the current token's width.
	 */
	private void advanceSelection( int selectionStart2 , CursorState cursorState )
	{
		int i;
		for ( i = selectionStart2; i < tokens.size(); i++ )
		{
			CursorState token = (CursorState)tokens.get( i );
			if ( token != null && token != cursorState )
			{
				selectionStart = i;
				selectionEnd = ( i + token.getMinLength() );
				break;
			}
		}
		if ( i == tokens.size() )
		{
			selectionStart = selectionStart2 + cursorState.getMinLength();
			selectionEnd = selectionStart2 + cursorState.getMinLength();
		}
	}

	/**
	 * Appends one format character or token to tokens and textBuffer. For a real token it records
	 * the kind maximum, sets the first indices once, moves the last indices to this token's end,
	 * stores the token's list position in the CursorState, and adds one list entry per covered
	 * position. Name kinds and TOKEN_TENTH_SECOND add no entries, so they take no mask positions.
	 */
	private void appendToken( CursorState token , char c )
	{
		if ( token != null )
		{
			switch ( token.getMaxLength() )
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					// Kinds 15 and 16 are counted in neither maximum, so an AM/PM token does not
					// change which time parts buildFormattedText considers present.
					maxSimpleToken = Math.max( maxSimpleToken , token.getMaxLength() );
					break;
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 17:
					maxComplexToken = Math.max( maxComplexToken , token.getMaxLength() );
					break;
				default:
					break;
			}

		}

		if ( token == null )
		{
			// A literal takes one position with a null token, which is how formatCharAt and the
			// parse loops recognise non-editable positions.
			tokens.add( null );
			if ( isSeparator( c ) )
			{
				textBuffer.append( "" ).append( c );
			} else
			{
				textBuffer.append( c );
			}

		} else
		{
			switch ( token.getMaxLength() )
			{
				case 0:
					// Four-digit year: four list entries sharing this token, with LITERALS[64] as
					// its mask text.
					if ( firstTokenIndex == -1 )
					{
						firstTokenIndex = tokens.size();
						firstCharIndex = textBuffer.length();
					}
					lastTokenIndex = tokens.size() + token.getMinLength();
					lastCharIndex = textBuffer.length() + token.getMinLength();
					token.setPosition( tokens.size() );
					tokens.add( token );
					tokens.add( token );
					tokens.add( token );
					tokens.add( token );
					textBuffer.append( LITERALS[64] );
					break;
				case 1:
				case 4:
				case 8:
				case 10:
				case 12:
				case 13:
				case 14:
				case 17:
					if ( firstTokenIndex == -1 )
					{
						firstTokenIndex = tokens.size();
						firstCharIndex = textBuffer.length();
					}
					lastTokenIndex = tokens.size() + token.getMinLength();
					lastCharIndex = textBuffer.length() + token.getMinLength();
					token.setPosition( tokens.size() );
					// Kinds whose mask characters are appended one per width step. The loop count
					// comes from getMinLength, so the list entries match the width used for the
					// last-index update.
					for ( int i = 0; i < token.getMinLength(); i++ )
					{
						tokens.add( token );
						textBuffer.append( "" );
					}
					break;
				case 5:
				case 9:
				case 11:
					if ( firstTokenIndex == -1 )
					{
						firstTokenIndex = tokens.size();
						firstCharIndex = textBuffer.length();
					}
					lastTokenIndex = tokens.size() + token.getMinLength();
					lastCharIndex = textBuffer.length() + token.getMinLength();
					token.setPosition( tokens.size() );
					// Single-letter day, month and hour codes still take two positions and the
					// mask text LITERALS[66].
					tokens.add( token );
					tokens.add( token );
					textBuffer.append( LITERALS[66] );
					break;
				case 16:
					if ( firstTokenIndex == -1 )
					{
						firstTokenIndex = tokens.size();
						firstCharIndex = textBuffer.length();
					}
					lastTokenIndex = tokens.size() + token.getMinLength();
					lastCharIndex = textBuffer.length() + token.getMinLength();
					token.setPosition( tokens.size() );
					// AM/PM takes two positions with mask text LITERALS[65].
					tokens.add( token );
					tokens.add( token );
					textBuffer.append( LITERALS[65] );
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Picks out eight characters, '#', apostrophe, '*', '?', 'A', 'H', 'L' and 'U', which
	 * appendToken appends through a separate branch when they appear as literals.
	 */
	private boolean isSeparator( char param )
	{
		switch ( param )
		{
			case '#':
			case '\'':
			case '*':
			case '?':
			case 'A':
			case 'H':
			case 'L':
			case 'U':
				return true;
			default:
				return false;
		}
	}

	/**
	 * Minimum input length for the current mode: 8 unless listed. Returns whether p_text reaches
	 * it. MODE_CUSTOM and unknown modes need 0, so any text passes. Example: MODE_HHMM needs 4, so
	 * "123" fails.
	 */
	private boolean hasMinLength( String p_text )
	{
		int iMinLength = 8;
		switch ( mode )
		{
			case MODE_CUSTOM:
				iMinLength = 0;
				break;
			case MODE_YYYYMMDD:
			case MODE_DDMMYYYY:
			case MODE_MMDDYYYY:
			case MODE_HHMMSSCC:
			case MODE_HH_MM_SS:
				break;
			case MODE_YYMMDD:
				iMinLength = 6;
				break;
			case MODE_YYYY_MM_DD:
				iMinLength = 10;
				break;
			case MODE_DDMMYY:
				iMinLength = 6;
				break;
			case MODE_MMDDYY:
				iMinLength = 6;
				break;
			case MODE_YYYYMMDDHHMMSS:
				iMinLength = 14;
				break;
			case MODE_HHMM:
				iMinLength = 4;
				break;
			case MODE_HHMMSS:
				iMinLength = 6;
				break;
			case MODE_DD_MM_YYYY:
				iMinLength = 10;
				break;
			case MODE_DATETIME_FULL:
				iMinLength = 17;
				break;
			default:
				iMinLength = 0;
				break;
		}
		return p_text.length() >= iMinLength;
	}

	/**
	 * Scans the format once and turns each recognised code into a token. At every letter it tests,
	 * longest forms first, whether a code starts exactly at the current index. On a match it sets
	 * the index to the code's last character, and the loop's next() steps past it. Date codes
	 * count only when hasDate. C, H and S stay literal when the editor has a date but no time.
	 * Returns the trimmed mask.
	 */
	private String tokenize( String s )
	{
		StringCharacterIterator iter = new StringCharacterIterator( s );

		for ( char c = iter.first(); iter.getIndex() < iter.getEndIndex(); c = iter.next() )
		{
			switch ( c )
			{
				// With a date, year codes are tried first. The AM/PM code counts only when hasTime
				// too. Without a date, 'A' can only start AM/PM.
				case 'A':
					if ( hasDate )
					{
						if ( s.indexOf( LITERALS[49] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_YEAR_4 , 4 ) , c );
							iter.setIndex( iter.getIndex() + 3 );
						} else if ( s.indexOf( LITERALS[61] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_YEAR_2 , 2 ) , c );
							iter.setIndex( iter.getIndex() + 1 );
						} else if ( hasTime
								&& s.indexOf( LITERALS[35] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_AM_PM , 2 ) , c );
							iter.setIndex( iter.getIndex() + 1 );
						} else
						{
							appendToken( null , 'A' );
						}
					} else
					{
						if ( s.indexOf( LITERALS[35] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_AM_PM , 2 ) , c );
							iter.setIndex( iter.getIndex() + 1 );
						} else
						{
							appendToken( null , 'A' );
						}
					}
					break;
				// The three-character code gives a millisecond token of width 3, and the
				// two-character code a centisecond token of width 2. Order matters, because the
				// shorter code is a prefix position of the longer one.
				case 'C':
					if ( hasDate && !hasTime )
					{
						appendToken( null , c );
					} else if ( s.indexOf( LITERALS[51] , iter.getIndex() ) == iter.getIndex() )
					{
						appendToken( new CursorState( this , "" , 0 , TOKEN_MILLISECOND , 3 ) , c );
						iter.setIndex( iter.getIndex() + 2 );
					} else if ( s.indexOf( LITERALS[31] , iter.getIndex() ) == iter.getIndex() )
					{
						appendToken( new CursorState( this , "" , 0 , TOKEN_CENTISECOND , 2 ) , c );
						iter.setIndex( iter.getIndex() + 1 );
					} else
					{
						appendToken( null , c );
					}
					break;
				case 'D':
				case 'd':
					if ( hasDate )
					{
						if ( s.indexOf( LITERALS[40] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[41] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[47] , iter.getIndex() ) == iter.getIndex() )
						{
							// Name tokens have width 0, so they are tracked for the kind maximum
							// but take no editable positions. setIndex(+3) consumes a
							// four-character code.
							appendToken( new CursorState( this , "" , 0 , TOKEN_DAY_NAME , 0 ) , c );
							iter.setIndex( iter.getIndex() + 3 );
						} else if ( s.indexOf( LITERALS[46] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[43] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[56] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_DAY_NAME_SHORT , 0 ) , c );
							iter.setIndex( iter.getIndex() + 2 );
						} else if ( s.indexOf( LITERALS[45] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_DAY_2 , 2 ) , c );
							iter.setIndex( iter.getIndex() + 1 );
						} else if ( s.indexOf( "" , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_DAY , 2 ) , c );
						} else
						{
							appendToken( null , c );
						}
					} else
					{
						appendToken( null , c );
					}
					break;
				// In a time-bearing editor any 'H' becomes an hour token of width 2: the doubled
				// code gives TOKEN_HOUR_2, and a lone H gives TOKEN_HOUR. formatMeridiem later
				// treats the two kinds differently in twelve-hour mode.
				case 'H':
					if ( hasDate && !hasTime )
					{
						appendToken( null , 'H' );
					} else if ( s.indexOf( LITERALS[33] , iter.getIndex() ) == iter.getIndex() )
					{
						appendToken( new CursorState( this , "" , 0 , TOKEN_HOUR_2 , 2 ) , c );
						iter.setIndex( iter.getIndex() + 1 );
					} else
					{
						appendToken( new CursorState( this , "" , 0 , TOKEN_HOUR , 2 ) , c );
					}
					break;
				case 'J':
				case 'j':
					if ( hasDate )
					{
						if ( s.indexOf( LITERALS[57] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[39] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[53] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_DAY_NAME , 0 ) , c );
							iter.setIndex( iter.getIndex() + 3 );
						} else if ( s.indexOf( LITERALS[52] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[38] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[60] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_DAY_NAME_SHORT , 0 ) , c );
							iter.setIndex( iter.getIndex() + 2 );
						} else if ( s.indexOf( LITERALS[59] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_DAY_2 , 2 ) , c );
							iter.setIndex( iter.getIndex() + 1 );
						} else if ( s.indexOf( "" , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_DAY , 2 ) , c );
						} else
						{
							appendToken( null , c );
						}
					} else
					{
						appendToken( null , c );
					}
					break;
				// With a date, long month forms become two-digit month tokens unless
				// compactSeparators, in which case they become name tokens. The minute code counts
				// only when hasTime. In a time-only editor both two-letter codes give minutes.
				case 'M':
				case 'm':
					if ( hasDate )
					{
						if ( s.indexOf( LITERALS[36] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[44] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[55] , iter.getIndex() ) == iter.getIndex() )
						{
							if ( !compactSeparators )
							{
								appendToken( new CursorState( this , "" , 0 , TOKEN_MONTH_2 , 2 ) , c );
							} else
							{
								appendToken( new CursorState( this , "" , 0 , TOKEN_MONTH_NAME , 0 ) , c );
							}
							iter.setIndex( iter.getIndex() + 3 );
						} else if ( s.indexOf( LITERALS[34] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[54] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[48] , iter.getIndex() ) == iter.getIndex() )
						{
							if ( !compactSeparators )
							{
								appendToken( new CursorState( this , "" , 0 , TOKEN_MONTH_2 , 2 ) , c );
							} else
							{
								appendToken( new CursorState( this , "" , 0 , TOKEN_MONTH_NAME_SHORT , 0 ) , c );
							}
							iter.setIndex( iter.getIndex() + 2 );
						} else if ( s.indexOf( LITERALS[42] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_MONTH_2 , 2 ) , c );
							iter.setIndex( iter.getIndex() + 1 );
						} else if ( s.indexOf( LITERALS[58] , iter.getIndex() ) == iter.getIndex()
								&& hasTime )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_MINUTE , 2 ) , c );
							iter.setIndex( iter.getIndex() + 1 );
						} else if ( s.indexOf( "" , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_MONTH , 2 ) , c );
						} else
						{
							appendToken( null , c );
						}
					} else
					{
						if ( s.indexOf( LITERALS[42] , iter.getIndex() ) == iter.getIndex()
								|| s.indexOf( LITERALS[58] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_MINUTE , 2 ) , c );
							iter.setIndex( iter.getIndex() + 1 );
						} else
						{
							appendToken( null , c );
						}
					}
					break;
				// Seconds are recognised only through the two-character code. A lone 'S' stays
				// literal.
				case 'S':
					if ( hasDate && !hasTime )
					{
						appendToken( null , c );
					} else if ( s.indexOf( LITERALS[32] , iter.getIndex() ) == iter.getIndex() )
					{
						appendToken( new CursorState( this , "" , 0 , TOKEN_SECOND , 2 ) , c );
						iter.setIndex( iter.getIndex() + 1 );
					} else
					{
						appendToken( null , c );
					}
					break;
				// 'Y' mirrors the 'A' year codes: four characters for TOKEN_YEAR_4, two for
				// TOKEN_YEAR_2, and otherwise a literal.
				case 'Y':
					if ( hasDate )
					{
						if ( s.indexOf( LITERALS[37] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_YEAR_4 , 4 ) , c );
							iter.setIndex( iter.getIndex() + 3 );
						} else if ( s.indexOf( LITERALS[50] , iter.getIndex() ) == iter.getIndex() )
						{
							appendToken( new CursorState( this , "" , 0 , TOKEN_YEAR_2 , 2 ) , c );
							iter.setIndex( iter.getIndex() + 1 );
						} else
						{
							appendToken( null , 'Y' );
						}
					} else
					{
						appendToken( null , 'Y' );
					}
					break;
				default:
					appendToken( null , c );
					break;
			}
		}
		// A format with no tokens leaves both indices at -1. Setting them to 0 makes the slices
		// below empty instead of failing.
		if ( firstTokenIndex == -1 )
		{
			firstTokenIndex = 0;
			firstCharIndex = 0;
		}
		if ( lastTokenIndex == -1 )
		{
			lastTokenIndex = 0;
			lastCharIndex = 0;
		}
		// Leading and trailing literals are dropped. Positions stored in the CursorStates still
		// count from the untrimmed list, which is why later code subtracts firstTokenIndex.
		tokens = new ArrayList( tokens.subList( firstTokenIndex , lastTokenIndex ) );
		textBuffer = new StringBuffer( textBuffer.toString().substring( firstCharIndex , lastCharIndex ) );
		return textBuffer.toString();
	}

	/**
	 * Twelve-hour mode is on when LITERALS[35] appears in the format and either ends it or is not
	 * followed, two characters later, by 'M'.
	 */
	private boolean isTwelveHour()
	{
		boolean bTwelveHour = false;
		int iPosition = text.indexOf( LITERALS[35] );
		if ( iPosition != -1 )
		{
			if ( iPosition == text.length() - 2 || text.charAt( iPosition + 2 ) != 'M' )
			{
				bTwelveHour = true;
			}
		}
		return bTwelveHour;
	}

	/**
	 * Month from a freshly built WDDate, used by parseDate when the input has no month.
	 */
	private String defaultDate()
	{
		WDDate dateTemp = new WDDate();
		return dateTemp.getMonth();
	}

	/**
	 * Year from a freshly built WDDate, used by parseDate when the input has no year.
	 */
	private String defaultTime()
	{
		WDDate dateTemp = new WDDate();
		return dateTemp.getYear();
	}

	/**
	 * Only the two date-time modes count. setMode copies the result into hasTime, so hasTime
	 * follows the mode, not the mask content.
	 */
	private boolean isTimeMode()
	{
		return mode == MODE_YYYYMMDDHHMMSS || mode == MODE_DATETIME_FULL;
	}

	/**
	 * Fills the 77-entry LITERALS table and the four FORMAT_ constants once at class load. Each
	 * value passes through toXorChars and then decodeChars.
	 */
	static
	{
		String[] tmp = new String[77];
		FORMAT_DATE = decodeChars( toXorChars( "" ) );
		FORMAT_DATETIME = decodeChars( toXorChars( "" ) );
		FORMAT_LITERAL_BLOCK = decodeChars( toXorChars( "" ) );
		FORMAT_TIME = decodeChars( toXorChars( "" ) );
		tmp[0] = decodeChars( toXorChars( "" ) );
		tmp[1] = decodeChars( toXorChars( "" ) );
		tmp[2] = decodeChars( toXorChars( "" ) );
		tmp[3] = decodeChars( toXorChars( "" ) );
		tmp[4] = decodeChars( toXorChars( "" ) );
		tmp[5] = decodeChars( toXorChars( "" ) );
		tmp[6] = decodeChars( toXorChars( "" ) );
		tmp[7] = decodeChars( toXorChars( "" ) );
		tmp[8] = decodeChars( toXorChars( "" ) );
		tmp[9] = decodeChars( toXorChars( "" ) );
		tmp[10] = decodeChars( toXorChars( "" ) );
		tmp[11] = decodeChars( toXorChars( "" ) );
		tmp[12] = decodeChars( toXorChars( "" ) );
		tmp[13] = decodeChars( toXorChars( "" ) );
		tmp[14] = decodeChars( toXorChars( "" ) );
		tmp[15] = decodeChars( toXorChars( "" ) );
		tmp[16] = decodeChars( toXorChars( "" ) );
		tmp[17] = decodeChars( toXorChars( "" ) );
		tmp[18] = decodeChars( toXorChars( "" ) );
		tmp[19] = decodeChars( toXorChars( "" ) );
		tmp[20] = decodeChars( toXorChars( "" ) );
		tmp[21] = decodeChars( toXorChars( "" ) );
		tmp[22] = decodeChars( toXorChars( "" ) );
		tmp[23] = decodeChars( toXorChars( "" ) );
		tmp[24] = decodeChars( toXorChars( "" ) );
		tmp[25] = decodeChars( toXorChars( "" ) );
		tmp[26] = decodeChars( toXorChars( "" ) );
		tmp[27] = decodeChars( toXorChars( "" ) );
		tmp[28] = decodeChars( toXorChars( "" ) );
		tmp[29] = decodeChars( toXorChars( "" ) );
		tmp[30] = decodeChars( toXorChars( "" ) );
		tmp[31] = decodeChars( toXorChars( "" ) );
		tmp[32] = decodeChars( toXorChars( "" ) );
		tmp[33] = decodeChars( toXorChars( "" ) );
		tmp[34] = decodeChars( toXorChars( "" ) );
		tmp[35] = decodeChars( toXorChars( "" ) );
		tmp[36] = decodeChars( toXorChars( "" ) );
		tmp[37] = decodeChars( toXorChars( "" ) );
		tmp[38] = decodeChars( toXorChars( "" ) );
		tmp[39] = decodeChars( toXorChars( "" ) );
		tmp[40] = decodeChars( toXorChars( "" ) );
		tmp[41] = decodeChars( toXorChars( "" ) );
		tmp[42] = decodeChars( toXorChars( "" ) );
		tmp[43] = decodeChars( toXorChars( "" ) );
		tmp[44] = decodeChars( toXorChars( "" ) );
		tmp[45] = decodeChars( toXorChars( "" ) );
		tmp[46] = decodeChars( toXorChars( "" ) );
		tmp[47] = decodeChars( toXorChars( "" ) );
		tmp[48] = decodeChars( toXorChars( "" ) );
		tmp[49] = decodeChars( toXorChars( "" ) );
		tmp[50] = decodeChars( toXorChars( "" ) );
		tmp[51] = decodeChars( toXorChars( "" ) );
		tmp[52] = decodeChars( toXorChars( "" ) );
		tmp[53] = decodeChars( toXorChars( "" ) );
		tmp[54] = decodeChars( toXorChars( "" ) );
		tmp[55] = decodeChars( toXorChars( "" ) );
		tmp[56] = decodeChars( toXorChars( "" ) );
		tmp[57] = decodeChars( toXorChars( "" ) );
		tmp[58] = decodeChars( toXorChars( "" ) );
		tmp[59] = decodeChars( toXorChars( "" ) );
		tmp[60] = decodeChars( toXorChars( "" ) );
		tmp[61] = decodeChars( toXorChars( "" ) );
		tmp[62] = decodeChars( toXorChars( "" ) );
		tmp[63] = decodeChars( toXorChars( "" ) );
		tmp[64] = decodeChars( toXorChars( "" ) );
		tmp[65] = decodeChars( toXorChars( "" ) );
		tmp[66] = decodeChars( toXorChars( "" ) );
		tmp[67] = decodeChars( toXorChars( "" ) );
		tmp[68] = decodeChars( toXorChars( "" ) );
		tmp[69] = decodeChars( toXorChars( "" ) );
		tmp[70] = decodeChars( toXorChars( "" ) );
		tmp[71] = decodeChars( toXorChars( "" ) );
		tmp[72] = decodeChars( toXorChars( "" ) );
		tmp[73] = decodeChars( toXorChars( "" ) );
		tmp[74] = decodeChars( toXorChars( "" ) );
		tmp[75] = decodeChars( toXorChars( "" ) );
		tmp[76] = decodeChars( toXorChars( "" ) );
		LITERALS = tmp;
	}

	/**
	 * hasTime starts false, so a date-time editor needs setMode before setText. The -1 indices
	 * mean "no token seen", which appendToken relies on. The default mode follows bHasDate:
	 * MODE_YYYYMMDD for a date editor and MODE_HHMMSS otherwise.
	 */
	public DateTimeMaskEditor( EditField controleEditEntree , boolean bHasDate )
	{
		text = "";
		textBuffer = new StringBuffer( "" );
		hasDate = true;
		hasTime = false;
		origin = 0;
		tokens = new ArrayList();
		firstTokenIndex = -1;
		firstCharIndex = -1;
		lastTokenIndex = -1;
		lastCharIndex = -1;
		selectionStart = 0;
		selectionEnd = 0;
		date = null;
		time = null;
		mode = MODE_YYYYMMDD;
		twelveHour = false;
		compactSeparators = false;
		maxSimpleToken = -1;
		maxComplexToken = -1;
		pendingState = null;
		dateOnly = false;
		hasDate = bHasDate;
		editor = controleEditEntree;
		if ( hasDate )
		{
			mode = MODE_YYYYMMDD;
		} else
		{
			mode = MODE_HHMMSS;
		}
		valueBuffer = new TextMask();
	}

	/**
	 * Returns the selection start that the last keystroke helper proposed, not a length.
	 */
	@Override
	public int getMaxLength()
	{
		return selectionStart;
	}

	/**
	 * Digit rule for minutes and seconds, with lower and upper bound strings LITERALS[1] and
	 * LITERALS[71].
	 */
	public String formatToken( char c , CursorState token , int position , int selectionStart2 )
	{
		return formatTokenWithLiterals( c , token , position , selectionStart2 , LITERALS[1],
				LITERALS[71] );
	}

	/**
	 * Generic digit check driven by two bound strings: character i of each gives the lowest and
	 * highest digit allowed at offset i. At offset 0, an in-range key is kept and the cursor moves
	 * one right. An out-of-range key in a multi-digit token is prefixed with the lower bound's
	 * first character and the cursor skips ahead. At later offsets, the typed digits plus the key
	 * must not exceed the whole upper bound. Any exception yields "".
	 */
	public String formatTokenWithLiterals( char key , CursorState cursorState , int selectionStart ,
			int charPosition , String lowerBoundLiterals , String upperBoundLiterals )
	{
		int iLengthToken;

		String result = "";

		try
		{
			iLengthToken = cursorState.getMinLength();
			char lowerBound = lowerBoundLiterals.charAt( charPosition );
			char upperBound = upperBoundLiterals.charAt( charPosition );
			if ( charPosition == 0 )
			{
				if ( key >= lowerBound && key <= upperBound )
				{
					this.selectionStart = ( selectionStart + 1 );
					selectionEnd = ( selectionStart + 2 );
					result = key + "";
				} else if ( iLengthToken == 1 )
				{
					result = "";
				} else
				{
					// Tokens wider than 2 move the cursor two places, past the prefix and key just
					// returned. Two-digit tokens are complete after the prefix, so the cursor
					// moves to the next token.
					if ( iLengthToken > 2 )
					{
						this.selectionStart = ( selectionStart + 2 );
						selectionEnd = ( selectionStart + 3 );
					} else
					{
						advanceSelection( selectionStart , cursorState );
					}

					result = "" + lowerBoundLiterals.charAt( 0 ) + key;
				}
			} else
			{
				// The digits already typed in this token plus the new one, completed to the token length
				int iNumberSaisi = Integer.parseInt( StringUtils.complete(
						valueBuffer.getMaskedText().substring( selectionStart - charPosition , selectionStart ) + key ,
						iLengthToken , "" ) );
				// The whole number is compared, not the single digit. Example: a first digit equal
				// to the upper bound's first digit and a second digit above the bound's second
				// digit exceeds the bound and is rejected.
				if ( iNumberSaisi > Integer.parseInt( upperBoundLiterals ) )
				{
					result = "";
				} else
				{
					// Cursor stays inside the token until its last offset, then jumps to the next
					// token.
					if ( charPosition + 1 < iLengthToken )
					{
						this.selectionStart = ( selectionStart + 1 );
						selectionEnd = ( selectionStart + 2 );
					} else
					{
						advanceSelection( selectionStart , cursorState );
					}

					result = key + "";
				}
			}
		} catch ( Exception e )
		{
		}

		return result;
	}

	/**
	 * Handles one edit. The first branch writes the incoming text straight into the selected range
	 * with no per-character checks, reparses, pushes the internal value and takes the cursor from
	 * the TextMask. Otherwise only the first character is checked by formatCharAt. The returned
	 * text, possibly longer than one character, fills the range before reparsing. Any exception
	 * returns "".
	 */
	@Override
	public String formatValue( EditField controle , String valueBuffer , int selectionStart2 ,
			int selectionEnd2 , MaskedInput p_texte )
	{
		if ( valueBuffer.equals( "" ) )
		{
			try
			{
				this.valueBuffer.fillMaskedText( selectionStart2 , selectionEnd2 , valueBuffer );
				// Date is parsed first, and time only for date-time editors, matching how
				// parseDate and parseTime read the same masked text through the token list.
				if ( hasDate )
				{
					date = parseDate( this.valueBuffer.getMaskedText() );
					if ( hasTime )
					{
						time = parseTime( this.valueBuffer.getMaskedText() );
					}
				} else
				{
					time = parseTime( this.valueBuffer.getMaskedText() );
				}
				editor.modifValeurInterne( buildFormattedText( true , (DateTimeMaskEditor)p_texte ) );
				this.selectionStart = this.valueBuffer.getCursorPosition();
				selectionEnd = this.valueBuffer.getCursorPosition();
			} catch ( Exception e )
			{
				return "";
			}
			return this.valueBuffer.getMaskedText();
		}

		String formatedText;
		try
		{
			this.selectionStart = selectionStart2;
			selectionEnd = selectionStart2;
			formatedText = formatCharAt( valueBuffer.charAt( 0 ) , selectionStart2 );

			// On rejection the control's own selection is restored, so the cursor does not move to
			// where a helper may have pointed it.
			if ( formatedText.equals( "" ) )
			{
				this.selectionStart = controle.getDebutSelection();
				selectionEnd = controle.getFinSelection();
			}
		} catch ( Exception e )
		{
			return "";
		}
		// A rejected key or a separator jump leaves the buffer untouched and returns its current
		// text.
		if ( formatedText.equals( "" ) || formatedText.equals( LITERALS[63] ) )
		{
			return this.valueBuffer.getMaskedText();
		}
		try
		{
			this.valueBuffer.fillMaskedText( selectionStart2 , selectionEnd2 , formatedText );
			if ( hasDate )
			{
				date = parseDate( this.valueBuffer.getMaskedText() );
				if ( hasTime )
				{
					time = parseTime( this.valueBuffer.getMaskedText() );
				}
			} else
			{
				time = parseTime( this.valueBuffer.getMaskedText() );
			}
			editor.modifValeurInterne( buildFormattedText( true , (DateTimeMaskEditor)p_texte ) );
		} catch ( Exception e )
		{
			return "";
		}
		return this.valueBuffer.getMaskedText();
	}

	@Override
	public String formatValueWithFlags( EditField controle , String valueBuffer , int selectionStart ,
			int selectionEnd , boolean bAjouterCaracteres , boolean bForceDirectFormat , MaskedInput p_texte )
	{
		return null;
	}

	/**
	 * Renders the format with the current date and time: day and month names, numbers, AM/PM.
	 * Meanwhile it collects the digits belonging to editable tokens into mask, which replaces
	 * valueBuffer's text so buffer and display agree. With p_texte, p_texte's format is rendered
	 * into p_texte's buffer, after a call with null refreshes this editor's own buffer.
	 */
	public String buildDisplayText( DateTimeMaskEditor p_texte )
	{
		if ( p_texte != null )
		{
			if ( p_texte.pendingState != null )
			{
				buildDisplayText( null );
				return stateText( p_texte.pendingState );
			}

			buildDisplayText( null );
		}

		if ( pendingState != null )
		{
			return stateText( pendingState );
		}
		// Without the main value there is nothing to render, and the buffer is reset through
		// insertText before returning an empty string.
		if ( ( hasDate && date == null ) || ( !hasDate && time == null ) )
		{
			if ( valueBuffer != null )
			{
				valueBuffer.insertText( "" );
			}

			return "";
		}

		StringBuffer result = new StringBuffer();
		StringBuffer mask = new StringBuffer();
		String buffer;
		if ( p_texte != null )
		{
			buffer = p_texte.toString();
		} else
		{
			buffer = text;
		}

		String bufferUp = buffer.toUpperCase();
		StringCharacterIterator iter = new StringCharacterIterator( buffer );
		for ( char c = iter.first(); iter.getIndex() < iter.getEndIndex(); c = iter.next() )
		{
			switch ( c )
			{
				case 'A':
					// In a date-only editor, or where the AM/PM code does not start here, 'A' is a
					// year code. Otherwise the time's marker is written, with LITERALS[62] used
					// when the marker matches neither known value.
					if ( ( hasDate && !hasTime ) || buffer.indexOf( LITERALS[35] , iter.getIndex() ) != iter.getIndex() )
					{
						if ( hasDate )
						{
							if ( buffer.indexOf( LITERALS[49] , iter.getIndex() ) == iter.getIndex() )
							{
								result.append( date.getYear() );
								mask.append( date.getYear() );
								iter.setIndex( iter.getIndex() + 3 );
							} else if ( buffer.indexOf( LITERALS[61] , iter.getIndex() ) == iter.getIndex() )
							{
								result.append( date.getYear().substring( 2 , 4 ) );
								mask.append( date.getYear().substring( 2 , 4 ) );
								iter.setIndex( iter.getIndex() + 1 );
							} else
							{
								result.append( 'A' );
							}
						} else
						{
							result.append( 'A' );
							mask.append( LITERALS[35] );
						}
					} else
					{
						if ( time.getAmPm().equals( LITERALS[35] ) )
						{
							result.append( LITERALS[35] );
							mask.append( LITERALS[35] );
						} else if ( time.getAmPm().equals( LITERALS[62] ) )
						{
							result.append( LITERALS[62] );
							mask.append( LITERALS[62] );
						} else
						{
							result.append( LITERALS[62] );
							mask.append( LITERALS[62] );
						}
						iter.setIndex( iter.getIndex() + 1 );
					}
					break;
				case 'C':
					if ( hasDate && !hasTime )
					{
						result.append( 'C' );
					} else if ( buffer.indexOf( LITERALS[51] , iter.getIndex() ) == iter.getIndex() )
					{
						// A date-time editor with no time yet shows one placeholder per character
						// of the code instead of failing on a null time.
						if ( hasTime && time == null )
						{
							result.append( '_' ).append( '_' ).append( '_' );
						} else
						{
							result.append( time.getMilliseconds() );
							mask.append( time.getMilliseconds() );
						}
						iter.setIndex( iter.getIndex() + 2 );
					} else if ( buffer.indexOf( LITERALS[31] , iter.getIndex() ) == iter.getIndex() )
					{
						if ( hasTime && time == null )
						{
							result.append( '_' ).append( '_' );
						} else
						{
							result.append( time.getMilliseconds().substring( 0 , 2 ) );
							mask.append( time.getMilliseconds().substring( 0 , 2 ) );
						}
						iter.setIndex( iter.getIndex() + 1 );
					} else
					{
						result.append( 'C' );
					}
					break;
				case 'D':
				case 'd':
					if ( hasDate )
					{
						// Case-sensitive checks on buffer choose the capitalised name, and
						// uppercase checks on bufferUp choose the name as returned. Exact-case
						// codes must be tested first, or the uppercase test would also catch them.
						if ( buffer.indexOf( LITERALS[41] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( StringUtils.capitalize( date.getDayName() ) );
							iter.setIndex( iter.getIndex() + 3 );
						} else if ( bufferUp.indexOf( LITERALS[40] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( date.getDayName() );
							iter.setIndex( iter.getIndex() + 3 );
						} else if ( buffer.indexOf( LITERALS[43] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( StringUtils.capitalize( date.getDayNameShort() ) );
							iter.setIndex( iter.getIndex() + 2 );
						} else if ( bufferUp.indexOf( LITERALS[46] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( date.getDayNameShort() );
							iter.setIndex( iter.getIndex() + 2 );
						} else if ( buffer.indexOf( LITERALS[45] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( date.getDay() );
							mask.append( date.getDay() );
							iter.setIndex( iter.getIndex() + 1 );
						} else if ( buffer.indexOf( "" , iter.getIndex() ) == iter.getIndex() )
						{
							// A single-letter day code shows a day below 10 without its leading
							// zero ("07" shows as "7") while mask still gets both digits, matching
							// the two positions tokenize gave the token.
							if ( Integer.parseInt( date.getDay() ) < 10 )
							{
								result.append( date.getDay().charAt( 1 ) );
							} else
							{
								result.append( date.getDay() );
							}
							mask.append( date.getDay() );
						} else
						{
							result.append( c );
						}
					} else
					{
						result.append( c );
					}
					break;
				case 'H':
					if ( !hasDate || hasTime )
					{
						if ( buffer.indexOf( LITERALS[33] , iter.getIndex() ) == iter.getIndex() )
						{
							if ( hasTime && time == null )
							{
								result.append( '_' ).append( '_' );
							} else
							{
								result.append( time.getHours() );
								mask.append( time.getHours() );
							}
							iter.setIndex( iter.getIndex() + 1 );
						} else
						{
							if ( hasTime && time == null )
							{
								result.append( '_' );
							} else
							{
								if ( Integer.parseInt( time.getHours() ) < 10 )
								{
									result.append( time.getHours().charAt( 1 ) );
								} else
								{
									result.append( time.getHours() );
								}
								mask.append( time.getHours() );
							}
						}
					} else
					{
						result.append( 'H' );
					}
					break;
				case 'J':
				case 'j':
					if ( hasDate )
					{
						if ( buffer.indexOf( LITERALS[39] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( StringUtils.capitalize( date.getDayName() ) );
							iter.setIndex( iter.getIndex() + 3 );
						} else if ( bufferUp.indexOf( LITERALS[57] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( date.getDayName() );
							iter.setIndex( iter.getIndex() + 3 );
						} else if ( buffer.indexOf( LITERALS[38] , iter.getIndex() ) == iter.getIndex() )
						{
							String dayTemp = StringUtils.capitalize( date.getDayNameShort() );
							// A trailing period on the short name is stripped, and only when it is
							// the last character.
							if ( dayTemp.indexOf( '.' ) == dayTemp.length() - 1 )
							{
								dayTemp = dayTemp.substring( 0 , dayTemp.length() - 1 );
							}
							result.append( dayTemp );
							iter.setIndex( iter.getIndex() + 2 );
						} else if ( bufferUp.indexOf( LITERALS[52] , iter.getIndex() ) == iter.getIndex() )
						{
							String dayTemp = date.getDayNameShort();
							if ( dayTemp.indexOf( '.' ) == dayTemp.length() - 1 )
							{
								dayTemp = dayTemp.substring( 0 , dayTemp.length() - 1 );
							}
							result.append( dayTemp );
							iter.setIndex( iter.getIndex() + 2 );
						} else if ( buffer.indexOf( LITERALS[59] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( date.getDay() );
							mask.append( date.getDay() );
							iter.setIndex( iter.getIndex() + 1 );
						} else if ( buffer.indexOf( "" , iter.getIndex() ) == iter.getIndex() )
						{
							if ( Integer.parseInt( date.getDay() ) < 10 )
							{
								result.append( date.getDay().charAt( 1 ) );
							} else
							{
								result.append( date.getDay() );
							}
							mask.append( date.getDay() );
						} else
						{
							result.append( c );
						}
					} else
					{
						result.append( c );
					}
					break;
				case 'M':
				case 'm':
					if ( hasDate )
					{
						if ( buffer.indexOf( LITERALS[44] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( StringUtils.capitalize( date.getMonthName() ) );
							// With compactSeparators, tokenize created a name token with no
							// positions, so adding month digits here would shift the buffer.
							if ( !compactSeparators )
							{
								mask.append( date.getMonth() );
							}

							iter.setIndex( iter.getIndex() + 3 );
						} else if ( bufferUp.indexOf( LITERALS[36] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( date.getMonthName() );
							if ( !compactSeparators )
							{
								mask.append( date.getMonth() );
							}

							iter.setIndex( iter.getIndex() + 3 );
						} else if ( buffer.indexOf( LITERALS[54] , iter.getIndex() ) == iter.getIndex() )
						{
							String moisTemp = StringUtils.capitalize( date.getMonthNameShort() );
							if ( moisTemp.indexOf( '.' ) == moisTemp.length() - 1 )
							{
								moisTemp = moisTemp.substring( 0 , moisTemp.length() - 1 );
							}
							result.append( moisTemp );
							if ( !compactSeparators )
							{
								mask.append( date.getMonth() );
							}

							iter.setIndex( iter.getIndex() + 2 );
						} else if ( bufferUp.indexOf( LITERALS[34] , iter.getIndex() ) == iter.getIndex() )
						{
							String moisTemp = date.getMonthNameShort();
							if ( moisTemp.indexOf( '.' ) == moisTemp.length() - 1 )
							{
								moisTemp = moisTemp.substring( 0 , moisTemp.length() - 1 );
							}
							result.append( moisTemp );
							if ( !compactSeparators )
							{
								mask.append( date.getMonth() );
							}

							iter.setIndex( iter.getIndex() + 2 );
						} else if ( buffer.indexOf( LITERALS[42] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( date.getMonth() );
							mask.append( date.getMonth() );
							iter.setIndex( iter.getIndex() + 1 );
						} else if ( buffer.indexOf( LITERALS[58] , iter.getIndex() ) == iter.getIndex()
								&& hasTime )
						{
							if ( time == null )
							{
								result.append( '_' ).append( '_' );
							} else
							{
								result.append( time.getMinutes() );
								mask.append( time.getMinutes() );
							}

							iter.setIndex( iter.getIndex() + 1 );
						} else if ( buffer.indexOf( "" , iter.getIndex() ) == iter.getIndex() )
						{
							if ( Integer.parseInt( date.getMonth() ) < 10 )
							{
								result.append( date.getMonth().charAt( 1 ) );
							} else
							{
								result.append( date.getMonth() );
							}
							mask.append( date.getMonth() );
						} else
						{
							result.append( c );
						}
					} else
					{
						// In a time-only editor the code is matched case-insensitively through
						// bufferUp and always means minutes.
						if ( bufferUp.indexOf( LITERALS[42] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( time.getMinutes() );
							mask.append( time.getMinutes() );
							iter.setIndex( iter.getIndex() + 1 );
						} else
						{
							result.append( c );
						}
					}
					break;
				case 'S':
					if ( !hasDate || hasTime )
					{
						if ( buffer.indexOf( LITERALS[32] , iter.getIndex() ) == iter.getIndex() )
						{
							if ( hasTime && time == null )
							{
								result.append( '_' ).append( '_' );
							} else
							{
								result.append( time.getSeconds() );
								mask.append( time.getSeconds() );
							}
							iter.setIndex( iter.getIndex() + 1 );
						} else
						{
							result.append( c );
						}
					} else
					{
						result.append( 'S' );
					}
					break;
				case 'Y':
					if ( hasDate )
					{
						if ( buffer.indexOf( LITERALS[37] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( date.getYear() );
							mask.append( date.getYear() );
							iter.setIndex( iter.getIndex() + 3 );
						} else if ( buffer.indexOf( LITERALS[50] , iter.getIndex() ) == iter.getIndex() )
						{
							result.append( date.getYear().substring( 2 , 4 ) );
							mask.append( date.getYear().substring( 2 , 4 ) );
							iter.setIndex( iter.getIndex() + 1 );
						} else
						{
							result.append( 'Y' );
						}
					} else
					{
						result.append( 'Y' );
					}
					break;
				default:
					result.append( c );
					break;
			}
		}

		// mask goes to p_texte's buffer when there is one, otherwise to this editor's buffer.
		if ( p_texte != null && p_texte.valueBuffer != null )
		{
			p_texte.valueBuffer.insertText( mask.toString() );
		} else if ( this.valueBuffer != null )
		{
			this.valueBuffer.insertText( mask.toString() );
		}

		return result.toString();
	}

	/**
	 * Runs applyValue and then reads the editor's current string. editor must be a TextField, or
	 * the cast throws.
	 */
	public String formatAndGet( String s , boolean p_bForceFormat )
	{
		applyValue( s , p_bForceFormat , null );
		return ( (TextField)editor ).getString();
	}

	/**
	 * Loads a value from its internal-layout string s. Date and time are cleared first, so a
	 * failed or short parse leaves them null. Each mode reads fixed positions. Digit-only modes go
	 * through leadingDigits, so parsing stops at the first non-digit. The built value is pushed to
	 * the editor, and the display text is returned.
	 */
	public String applyValue( String s , boolean bCalculer , DateTimeMaskEditor p_texte )
	{
		time = null;
		date = null;
		switch ( mode )
		{
			case MODE_CUSTOM:
				if ( hasDate )
				{
					valueBuffer.insertText( s );
					date = parseDate( valueBuffer.getMaskedText() );
					break;
				}

				valueBuffer.insertText( s );
				time = parseTime( valueBuffer.getMaskedText() );
				break;
			case MODE_YYYYMMDD:
			{
				// Example: "20240315" gives year 2024, month 3, day 15. Fewer than 8 leading
				// digits leaves the date null.
				String strDigits = leadingDigits( s );
				if ( strDigits.length() < 8 )
				{
					date = null;
					break;
				}

				date = new WDDate();
				date.setYear( Integer.parseInt( strDigits.substring( 0 , 4 ) ) );
				date.setMonth( Integer.parseInt( strDigits.substring( 4 , 6 ) ) );
				date.setDay( Integer.parseInt( strDigits.substring( 6 , 8 ) ) );
				break;
			}
			case MODE_YYMMDD:
			{
				String strDigits = leadingDigits( s );
				if ( strDigits.length() < 6 )
				{
					date = null;
					break;
				}

				date = new WDDate();
				// Two-digit years are placed in 2000–2099, so "990101" gives year 2099.
				date.setYear( Integer.parseInt( strDigits.substring( 0 , 2 ) ) + 2000 );
				date.setMonth( Integer.parseInt( strDigits.substring( 2 , 4 ) ) );
				date.setDay( Integer.parseInt( strDigits.substring( 4 , 6 ) ) );
				break;
			}
			case MODE_YYYY_MM_DD:
				if ( s.length() < 10 )
				{
					date = null;
					break;
				}

				date = new WDDate();

				// Separated layouts read fixed offsets and skip the separator positions without
				// checking them. A non-numeric slice throws, and the date becomes null.
				try
				{
					date.setYear( Integer.parseInt( s.substring( 0 , 4 ) ) );
					date.setMonth( Integer.parseInt( s.substring( 5 , 7 ) ) );
					date.setDay( Integer.parseInt( s.substring( 8 , 10 ) ) );
				} catch ( Exception e )
				{
					date = null;
				}
				break;
			case MODE_DDMMYYYY:
			{
				String strDigits = leadingDigits( s );
				// Partial input is accepted: two digits set only the day, four add the month, and
				// the year is set only once all its digits are present. Other fields keep whatever
				// a new WDDate holds.
				if ( strDigits.length() < 2 )
				{
					date = null;
					break;
				}

				date = new WDDate();
				date.setDay( Integer.parseInt( strDigits.substring( 0 , 2 ) ) );
				if ( strDigits.length() < 4 )
				{
					break;
				}

				date.setMonth( Integer.parseInt( strDigits.substring( 2 , 4 ) ) );
				if ( strDigits.length() >= 8 )
				{
					date.setYear( Integer.parseInt( strDigits.substring( 4 , 8 ) ) );
				}
				break;
			}
			case MODE_DDMMYY:
			{
				String strDigits = leadingDigits( s );
				if ( strDigits.length() < 2 )
				{
					date = null;
					break;
				}

				date = new WDDate();
				date.setDay( Integer.parseInt( strDigits.substring( 0 , 2 ) ) );
				if ( strDigits.length() < 4 )
				{
					break;
				}

				date.setMonth( Integer.parseInt( strDigits.substring( 2 , 4 ) ) );
				if ( strDigits.length() >= 6 )
				{
					date.setYear( Integer.parseInt( strDigits.substring( 4 , 6 ) ) + 2000 );
				}
				break;
			}
			case MODE_MMDDYYYY:
			{
				String strDigits = leadingDigits( s );
				if ( strDigits.length() < 4 )
				{
					date = null;
					break;
				}

				date = new WDDate();
				date.setMonth( Integer.parseInt( strDigits.substring( 0 , 2 ) ) );
				date.setDay( Integer.parseInt( strDigits.substring( 2 , 4 ) ) );
				if ( strDigits.length() >= 8 )
				{
					date.setYear( Integer.parseInt( strDigits.substring( 4 , 8 ) ) );
				}
				break;
			}
			case MODE_MMDDYY:
			{
				String strDigits = leadingDigits( s );
				if ( strDigits.length() < 4 )
				{
					date = null;
					break;
				}

				date = new WDDate();
				date.setMonth( Integer.parseInt( strDigits.substring( 0 , 2 ) ) );
				date.setDay( Integer.parseInt( strDigits.substring( 2 , 4 ) ) );
				if ( strDigits.length() >= 6 )
				{
					date.setYear( Integer.parseInt( strDigits.substring( 4 , 6 ) ) + 2000 );
				}
				break;
			}
			case MODE_YYYYMMDDHHMMSS:
			case MODE_DATETIME_FULL:
			{
				String strDigits = leadingDigits( s );
				if ( strDigits.length() < 8 )
				{
					date = null;
				} else
				{
					date = new WDDate();
					date.setYear( Integer.parseInt( strDigits.substring( 0 , 4 ) ) );
					date.setMonth( Integer.parseInt( strDigits.substring( 4 , 6 ) ) );
					date.setDay( Integer.parseInt( strDigits.substring( 6 , 8 ) ) );
				}
				// The time starts after the 8 date digits. Fewer than 10 digits leaves time null
				// even when the date parsed.
				if ( strDigits.length() < 10 )
				{
					time = null;
					break;
				}

				time = new WDHeure();
				// Converts a 24-hour value to 12-hour with a marker: 0 becomes 12 with
				// LITERALS[35], 12 stays 12 with LITERALS[62], 13–23 lose 12 with LITERALS[62],
				// and 1–11 stay with LITERALS[35]. Example: "15" becomes 3 with LITERALS[62]. The
				// same rule is repeated in every time mode below.
				if ( twelveHour )
				{
					int iTemps = Integer.parseInt( strDigits.substring( 8 , 10 ) );
					if ( iTemps == 0 )
					{
						time.setHours( 12 );
						time.setAmPm( LITERALS[35] );
					} else if ( iTemps == 12 )
					{
						time.setHours( 12 );
						time.setAmPm( LITERALS[62] );
					} else if ( iTemps > 12 )
					{
						time.setHours( iTemps - 12 );
						time.setAmPm( LITERALS[62] );
					} else
					{
						time.setHours( iTemps );
						time.setAmPm( LITERALS[35] );
					}
				} else
				{
					time.setHours( Integer.parseInt( strDigits.substring( 8 , 10 ) ) );
				}
				// Missing trailing parts default to zero, so "2024031509" gives 09:00:00.
				if ( strDigits.length() < 12 )
				{
					time.setMinutes( 0 );
					time.setSeconds( 0 );
					break;
				}

				time.setMinutes( Integer.parseInt( strDigits.substring( 10 , 12 ) ) );
				if ( strDigits.length() < 14 )
				{
					time.setSeconds( 0 );
					break;
				}

				time.setSeconds( Integer.parseInt( strDigits.substring( 12 , 14 ) ) );
				if ( mode == MODE_DATETIME_FULL )
				{
					// Milliseconds need all three digits at offsets 14–16, otherwise they are set
					// to 0.
					if ( strDigits.length() < 17 )
					{
						time.setMilliseconds( 0 );
						break;
					}

					time.setMilliseconds( Integer.parseInt( strDigits.substring( 14 , 17 ) ) );
				}
				break;
			}
			case MODE_HHMM:
			{
				String strDigits = leadingDigits( s );
				if ( strDigits.length() < 2 )
				{
					time = null;
					break;
				}

				time = new WDHeure();
				if ( twelveHour )
				{
					int iTemps = Integer.parseInt( strDigits.substring( 0 , 2 ) );
					if ( iTemps == 0 )
					{
						time.setHours( 12 );
						time.setAmPm( LITERALS[35] );
					} else if ( iTemps == 12 )
					{
						time.setHours( 12 );
						time.setAmPm( LITERALS[62] );
					} else if ( iTemps > 12 )
					{
						time.setHours( iTemps - 12 );
						time.setAmPm( LITERALS[62] );
					} else
					{
						time.setHours( iTemps );
						time.setAmPm( LITERALS[35] );
					}
				} else
				{
					time.setHours( Integer.parseInt( strDigits.substring( 0 , 2 ) ) );
				}
				if ( strDigits.length() >= 4 )
				{
					time.setMinutes( Integer.parseInt( strDigits.substring( 2 , 4 ) ) );
				} else
				{
					time.setMinutes( 0 );
				}
				// HHMM has no seconds or milliseconds, so both are zeroed explicitly rather than
				// left at WDHeure's initial values.
				time.setSeconds( 0 );
				time.setMilliseconds( 0 );
				break;
			}
			case MODE_HHMMSS:
			{
				String strDigits = leadingDigits( s );
				if ( strDigits.length() < 2 )
				{
					time = null;
					break;
				}

				time = new WDHeure();
				if ( twelveHour )
				{
					int iTemps = Integer.parseInt( strDigits.substring( 0 , 2 ) );
					if ( iTemps == 0 )
					{
						time.setHours( 12 );
						time.setAmPm( LITERALS[35] );
					} else if ( iTemps == 12 )
					{
						time.setHours( 12 );
						time.setAmPm( LITERALS[62] );
					} else if ( iTemps > 12 )
					{
						time.setHours( iTemps - 12 );
						time.setAmPm( LITERALS[62] );
					} else
					{
						time.setHours( iTemps );
						time.setAmPm( LITERALS[35] );
					}
				} else
				{
					time.setHours( Integer.parseInt( strDigits.substring( 0 , 2 ) ) );
				}

				if ( strDigits.length() >= 4 )
				{
					time.setMinutes( Integer.parseInt( strDigits.substring( 2 , 4 ) ) );
					if ( strDigits.length() >= 6 )
					{
						time.setSeconds( Integer.parseInt( strDigits.substring( 4 , 6 ) ) );
					} else
					{
						time.setSeconds( 0 );
					}
				} else
				{
					time.setMinutes( 0 );
					time.setSeconds( 0 );
				}

				time.setMilliseconds( 0 );
				break;
			}
			case MODE_HHMMSSCC:
			{
				String strDigits = leadingDigits( s );
				if ( strDigits.length() < 2 )
				{
					time = null;
					break;
				}

				time = new WDHeure();
				if ( twelveHour )
				{
					int iTemps = Integer.parseInt( strDigits.substring( 0 , 2 ) );
					if ( iTemps == 0 )
					{
						time.setHours( 12 );
						time.setAmPm( LITERALS[35] );
					} else if ( iTemps == 12 )
					{
						time.setHours( 12 );
						time.setAmPm( LITERALS[62] );
					} else if ( iTemps > 12 )
					{
						time.setHours( iTemps - 12 );
						time.setAmPm( LITERALS[62] );
					} else
					{
						time.setHours( iTemps );
						time.setAmPm( LITERALS[35] );
					}
				} else
				{
					time.setHours( Integer.parseInt( strDigits.substring( 0 , 2 ) ) );
				}
				if ( strDigits.length() >= 4 )
				{
					time.setMinutes( Integer.parseInt( strDigits.substring( 2 , 4 ) ) );
					if ( strDigits.length() >= 6 )
					{
						time.setSeconds( Integer.parseInt( strDigits.substring( 4 , 6 ) ) );
						if ( strDigits.length() >= 8 )
						{
							time.setMilliseconds( Integer.parseInt( strDigits.substring( 6 , 8 ) + "" ) );
						} else
						{
							time.setMilliseconds( 0 );
						}
					} else
					{
						time.setSeconds( 0 );
						time.setMilliseconds( 0 );
					}
				} else
				{
					time.setMinutes( 0 );
					time.setSeconds( 0 );
					time.setMilliseconds( 0 );
				}
				break;
			}
			case MODE_HH_MM_SS:
				// Positions 0–1, 3–4 and 6–7 hold hours, minutes and seconds. Lengths under 5 or 8
				// zero the missing parts, and a non-numeric slice makes the time null.
				if ( s.length() < 2 )
				{
					time = null;
					break;
				}

				try
				{
					time = new WDHeure();
					if ( twelveHour )
					{
						int iTemps = Integer.parseInt( s.substring( 0 , 2 ) );
						if ( iTemps == 0 )
						{
							time.setHours( 12 );
							time.setAmPm( LITERALS[35] );
						} else if ( iTemps == 12 )
						{
							time.setHours( 12 );
							time.setAmPm( LITERALS[62] );
						} else if ( iTemps > 12 )
						{
							time.setHours( iTemps - 12 );
							time.setAmPm( LITERALS[62] );
						} else
						{
							time.setHours( iTemps );
							time.setAmPm( LITERALS[35] );
						}
					} else
					{
						time.setHours( Integer.parseInt( s.substring( 0 , 2 ) ) );
					}
					if ( s.length() >= 5 )
					{
						time.setMinutes( Integer.parseInt( s.substring( 3 , 5 ) ) );
						if ( s.length() >= 8 )
						{
							time.setSeconds( Integer.parseInt( s.substring( 6 , 8 ) ) );
						} else
						{
							time.setSeconds( 0 );
						}
					} else
					{
						time.setMinutes( 0 );
						time.setSeconds( 0 );
					}
					time.setMilliseconds( 0 );
				} catch ( Exception e )
				{
					time = null;
				}
				break;
			case MODE_DD_MM_YYYY:
				if ( s.length() < 2 )
				{
					date = null;
					break;
				}

				try
				{
					date = new WDDate();
					date.setDay( Integer.parseInt( s.substring( 0 , 2 ) ) );
					if ( s.length() < 5 )
					{
						break;
					}

					date.setMonth( Integer.parseInt( s.substring( 3 , 5 ) ) );
					if ( s.length() >= 10 )
					{
						date.setYear( Integer.parseInt( s.substring( 6 , 10 ) ) );
					}
				} catch ( Exception e )
				{
					date = null;
				}
				break;
			default:
				break;
		}

		// Pushed even when parsing failed. buildFormattedText then returns an empty string, which
		// clears the editor's internal value.
		editor.modifValeurInterne( buildFormattedText( bCalculer , p_texte ) );
		return buildDisplayText( p_texte );
	}

	/**
	 * Rebuilds all mask state from a new format. Token indices and maxima are reset. Special
	 * format keys are replaced by the project's date and/or time masks. FORMAT_LITERAL_BLOCK
	 * switches to relative formatting and returns before tokenizing.
	 */
	@Override
	public void setText( String s )
	{
		if ( !textBuffer.equals( "" ) )
		{
			textBuffer = new StringBuffer();
			tokens.clear();
		}
		maxSimpleToken = -1;
		maxComplexToken = -1;
		firstTokenIndex = -1;
		firstCharIndex = -1;
		lastTokenIndex = -1;
		lastCharIndex = -1;
		if ( s.equals( LITERALS[74] ) )
		{
			if ( hasTime )
			{
				// The default key combines masks according to the editor's parts: date and time
				// joined by a space, date alone, or time alone.
				s = WDProjet.getInstance().getFormatMasqueDate() + " "
						+ WDProjet.getInstance().getFormatMasqueHeure();
			} else if ( hasDate )
			{
				s = WDProjet.getInstance().getFormatMasqueDate();
			} else
			{
				s = WDProjet.getInstance().getFormatMasqueHeure();
			}
		} else if ( s.equals( FORMAT_DATE ) )
		{
			s = WDProjet.getInstance().getFormatMasqueDate();
			dateOnly = true;
		} else if ( s.equals( FORMAT_TIME ) )
		{
			s = WDProjet.getInstance().getFormatMasqueHeure();
			dateOnly = true;
		} else if ( s.equals( FORMAT_DATETIME ) )
		{
			s = WDProjet.getInstance().getFormatMasqueDate() + " "
					+ WDProjet.getInstance().getFormatMasqueHeure();
		} else if ( s.equals( FORMAT_LITERAL_BLOCK ) )
		{
			valueBuffer = null;
			pendingState = new RelativeDateFormatter();
			return;
		}
		text = s;
		// compactSeparators must be known before tokenize, which reads it. twelveHour is derived
		// afterwards from the stored text.
		compactSeparators = matchesDatePattern() || matchesTimePattern();

		s = tokenize( s );
		valueBuffer.setMask( s );
		twelveHour = isTwelveHour();
	}

	/**
	 * Reads each time token's slice of the masked text, at its position minus firstTokenIndex. A
	 * complete slice is used whole, a slice with only its first character typed gives that
	 * character, and an untyped slice gives nothing. No hour means no time. Missing minutes,
	 * seconds and hundredths become LITERALS[1]. Text shorter than the token list, or any
	 * exception, returns null.
	 */
	public WDHeure parseTime( String p_chaine )
	{
		WDHeure time;
		try
		{
			String strHeure = "";
			String strMinute = "";
			String strSeconde = "";
			String strDixiemeSeconde = "";
			String strMillisecondes = "";
			String strAmPm = "";
			if ( p_chaine.length() < tokens.size() )
			{
				time = null;
			} else
			{
				// A multi-position token appears once per position, so it is processed repeatedly.
				// Each pass reads the same slice and assigns the same result.
				for ( Object element : tokens )
				{
					CursorState token = (CursorState)element;
					if ( token == null )
					{
						continue;
					}
					String strTemp = p_chaine.substring( token.getPosition() - firstTokenIndex ,
							token.getPosition() - firstTokenIndex + token.getMinLength() );
					switch ( token.getMaxLength() )
					{
						case TOKEN_HOUR_2:
						case TOKEN_HOUR:
							if ( strTemp.indexOf( PLACEHOLDER_CHAR ) == -1 )
							{
								strHeure = strTemp;
							} else if ( strTemp.charAt( 0 ) != PLACEHOLDER_CHAR )
							{
								strHeure = "" + strTemp.charAt( 0 );
							}
							// In twelve-hour mode, hour 0 becomes LITERALS[5] and hours above 12
							// lose 12, so "15" becomes "3". An unparsable hour clears it, which
							// later makes the whole result null.
							if ( twelveHour && !strHeure.equals( "" ) )
							{
								try
								{
									int iHeures = Integer.parseInt( strHeure );
									if ( iHeures == 0 )
									{
										strHeure = LITERALS[5];
									} else if ( iHeures > 12 )
									{
										iHeures -= 12;
										strHeure = "" + iHeures;
									}
								} catch ( Exception e )
								{
									strHeure = "";
								}
							}
							break;
						case TOKEN_MINUTE:
							if ( strTemp.indexOf( PLACEHOLDER_CHAR ) == -1 )
							{
								strMinute = strTemp;
							} else if ( strTemp.charAt( 0 ) != PLACEHOLDER_CHAR )
							{
								strMinute = "" + strTemp.charAt( 0 );
							}
							break;
						case TOKEN_SECOND:
							if ( strTemp.indexOf( PLACEHOLDER_CHAR ) == -1 )
							{
								strSeconde = strTemp;
							} else if ( strTemp.charAt( 0 ) != PLACEHOLDER_CHAR )
							{
								strSeconde = "" + strTemp.charAt( 0 );
							}
							break;
						case TOKEN_CENTISECOND:
							if ( strTemp.indexOf( PLACEHOLDER_CHAR ) == -1 )
							{
								strDixiemeSeconde = strTemp;
							} else if ( strTemp.charAt( 0 ) != PLACEHOLDER_CHAR )
							{
								strDixiemeSeconde = "" + strTemp.charAt( 0 );
							}
							break;
						case TOKEN_AM_PM:
							if ( strTemp.equals( LITERALS[35] ) )
							{
								strAmPm = LITERALS[35];
							} else if ( strTemp.equals( LITERALS[62] ) )
							{
								strAmPm = LITERALS[62];
							} else
							{
								strAmPm = "";
							}
							break;
						case TOKEN_MILLISECOND:
							if ( strTemp.indexOf( PLACEHOLDER_CHAR ) == -1 )
							{
								strMillisecondes = strTemp;
							} else if ( strTemp.charAt( 0 ) != PLACEHOLDER_CHAR && strTemp.charAt( 1 ) == PLACEHOLDER_CHAR )
							{
								strMillisecondes = LITERALS[1] + strTemp.charAt( 0 );
							} else if ( strTemp.charAt( 0 ) != PLACEHOLDER_CHAR )
							{
								strMillisecondes = "" + strTemp.charAt( 0 ) + strTemp.charAt( 1 );
							}
							break;
						default:
							break;
					}
				}
				if ( strHeure.equals( "" ) )
				{
					time = null;
				} else
				{
					if ( strMinute.equals( "" ) )
					{
						strMinute = LITERALS[1];
					}
					if ( strSeconde.equals( "" ) )
					{
						strSeconde = LITERALS[1];
					}
					if ( strDixiemeSeconde.equals( "" ) )
					{
						strDixiemeSeconde = LITERALS[1];
					}

					time = new WDHeure( strHeure + strMinute + strSeconde );
					time.setAmPm( strAmPm );
					// Milliseconds come from the millisecond token when one was read. Otherwise
					// hundredths are scaled by 10, so "25" gives 250.
					if ( !strMillisecondes.equals( "" ) )
					{
						time.setMilliseconds( Integer.parseInt( strMillisecondes ) );
					} else
					{
						time.setMilliseconds( Integer.parseInt( strDixiemeSeconde ) * 10 );
					}
				}
			}
		} catch ( Exception e )
		{
			time = null;
		}
		return time;
	}

	/**
	 * Digit rule for hour tokens. In twelve-hour mode a single-letter hour uses formatHourToken's
	 * 1–12 check, and a doubled hour uses bounds LITERALS[4]/LITERALS[5]. In 24-hour mode both use
	 * LITERALS[1]/LITERALS[3].
	 */
	public String formatMeridiem( char c , CursorState token , int position , int selectionStart2 )
	{
		if ( twelveHour )
		{
			if ( token.getMaxLength() == TOKEN_HOUR )
			{
				return formatHourToken( c , token , position , selectionStart2 );
			}
			return formatTokenWithLiterals( c , token , position , selectionStart2 , LITERALS[4],
					LITERALS[5] );
		}

		return formatTokenWithLiterals( c , token , position , selectionStart2 , LITERALS[1],
				LITERALS[3] );
	}

	@Override
	public boolean isValid()
	{
		return false;
	}

	@Override
	public int getLength()
	{
		return selectionEnd;
	}

	/**
	 * Two-digit rule for values from 1 to 12, used for months and twelve-hour single-letter hours.
	 * At offset 0, '0' or '1' waits for a second digit, and any other key is accepted alone and
	 * jumps to the next token. At offset 1, the stored first digit and the key must form 1–12: "1"
	 * then "3" gives 13 and is rejected, "0" then "9" is accepted.
	 */
	public String formatHourToken( char c , CursorState token , int position , int selectionStart2 )
	{
		String strHour;
		try
		{
			if ( selectionStart2 == 0 )
			{
				if ( c != '0' && c != '1' )
				{
					advanceSelection( position , token );
					return "" + c;
				}
				selectionStart = ( position + 1 );
				selectionEnd = ( position + 2 );
				return "" + c;
			}
			strHour = valueBuffer.getMaskedText().charAt( token.getPosition() - firstTokenIndex )
					+ "";
			// A first position still holding the placeholder means the second digit was typed
			// first. It is rejected and the cursor is kept at this position.
			if ( strHour.charAt( 0 ) != PLACEHOLDER_CHAR )
			{
				int iHour = Integer.parseInt( strHour + c );
				if ( iHour > 0 && iHour <= 12 )
				{
					advanceSelection( position , token );
					return "" + c;
				}
				return "";
			}
		} catch ( Exception e )
		{
			selectionStart = ( position );
			selectionEnd = ( position );
			return "";
		}
		selectionStart = ( position );
		selectionEnd = ( position );
		return "";
	}

	/**
	 * Accepts A or P, in either case, only at the token's first position. It returns the matching
	 * full marker and jumps to the next token. Any other key or position is rejected.
	 */
	public String formatAmPmToken( char c , CursorState token , int position , int selectionStart2 )
	{
		if ( selectionStart2 == 0 )
		{
			if ( Character.toUpperCase( c ) == 'A' )
			{
				advanceSelection( position , token );
				return LITERALS[35];
			} else if ( Character.toUpperCase( c ) == 'P' )
			{
				advanceSelection( position , token );
				return LITERALS[62];
			}

		}
		return "";
	}

	/**
	 * Drops every reference the editor holds and clears the token list and TextMask. Most methods
	 * read these fields, so the instance must not be used afterwards.
	 */
	@Override
	public void reset()
	{
		text = null;
		textBuffer = null;
		if ( tokens != null )
		{
			tokens.clear();
			tokens = null;
		}
		date = null;
		time = null;
		editor = null;
		if ( valueBuffer != null )
		{
			valueBuffer.clear();
			valueBuffer = null;
		}
	}

	/**
	 * Digit rule for centiseconds, with bounds LITERALS[1] and LITERALS[0].
	 */
	public String formatNumericToken( char c , CursorState token , int position , int selectionStart2 )
	{
		return formatTokenWithLiterals( c , token , position , selectionStart2 , LITERALS[1],
				LITERALS[0] );
	}

	/**
	 * Returns the run of digits at the start of s, stopping at the first non-digit: "12:30" gives
	 * "12". Input starting with a non-digit gives an empty string, which the callers' length
	 * checks turn into a null value.
	 */
	public String leadingDigits( String s )
	{
		StringBuffer temp = new StringBuffer( "" );
		for ( int i = 0; i < s.length(); i++ )
		{
			char c = s.charAt( i );
			if ( !Character.isDigit( c ) )
			{
				return temp.toString();
			}
			temp.append( c );
		}
		return temp.toString();
	}

	public final boolean isDateOnly()
	{
		return dateOnly;
	}

	/**
	 * Rule for four-digit years. A first key of '1' or '2' is kept and the cursor moves one place.
	 * '0' is returned after LITERALS[75], and '3'–'9' after LITERALS[76], with the cursor put at
	 * the token's fourth character. At offsets 1–2 the key is kept and the cursor moves one place.
	 * At offset 3 the cursor moves to the next token.
	 */
	public String formatNumberToken( char c , CursorState token , int position , int selectionStart2 )
	{
		if ( selectionStart2 == 0 )
		{
			switch ( c )
			{
				case '1':
				case '2':
					selectionStart = ( position + 1 );
					selectionEnd = ( position + 2 );
					return "" + c;
				case '0':
					selectionStart = ( position + 3 );
					selectionEnd = ( position + 4 );
					return LITERALS[75] + c;
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
					selectionStart = ( position + 3 );
					selectionEnd = ( position + 4 );
					return LITERALS[76] + c;
				default:
					break;
			}
		}
		if ( selectionStart2 < 3 )
		{
			selectionStart = ( position + 1 );
			selectionEnd = ( position + 2 );
		} else
		{
			advanceSelection( position , token );
		}
		return "" + c;
	}

	/**
	 * Reached from formatCharAt for millisecond tokens. It applies the generic bound check with
	 * LITERALS[68] and LITERALS[67].
	 */
	public String formatYearToken( char c , CursorState token , int position , int selectionStart2 )
	{
		return formatTokenWithLiterals( c , token , position , selectionStart2 , LITERALS[68],
				LITERALS[67] );
	}

	/**
	 * Rule for day numbers. At offset 0, keys '0'–'3' wait for a second digit, and other keys are
	 * accepted alone and jump to the next token. At offset 1, the two digits must form 1–31: "3"
	 * then "2" gives 32 and is rejected, and "0" then "0" gives 0 and is rejected. A placeholder
	 * first digit, or any exception, yields "".
	 */
	public String formatNumberTokenDigits( char c , CursorState token , int position ,
			int selectionStart2 )
	{
		int iHour;
		String strHour;
		String str = "";
		try
		{
			if ( selectionStart2 == 0 )
			{
				if ( c != '1' && c != '2' && c != '3' && c != '0' )
				{
					advanceSelection( position , token );
					return "" + c;
				}
				selectionStart = ( position + 1 );
				selectionEnd = ( position + 2 );
				return "" + c;
			}
			strHour = valueBuffer.getMaskedText().charAt( token.getPosition() - firstTokenIndex )
					+ "";
			if ( strHour.charAt( 0 ) != PLACEHOLDER_CHAR )
			{
				iHour = Integer.parseInt( strHour + c );
				if ( iHour > 0 && iHour <= 31 )
				{
					advanceSelection( position , token );
					return "" + c;
				}
				return "";
			}

			return "";
		} catch ( Exception e )
		{

		}
		return str;
	}

	/**
	 * String.matches tests the whole text, so a format only partly in this shape does not count.
	 */
	public boolean matchesDatePattern()
	{
		return text.matches( LITERALS[69] );
	}

	public WDHeure getTime()
	{
		return time;
	}

	public boolean matchesTimePattern()
	{
		return text.matches( LITERALS[2] );
	}

	public String getBufferText()
	{
		return valueBuffer.getMaskedText();
	}

	@Override
	public String toString()
	{
		return text;
	}

	/**
	 * Digit rule for two-digit years, with the same bounds as centiseconds.
	 */
	public String formatSymbolToken( char c , CursorState token , int position , int selectionStart2 )
	{
		return formatTokenWithLiterals( c , token , position , selectionStart2 , LITERALS[1],
				LITERALS[0] );
	}

	/**
	 * Sets the layout and whether a time part exists. Call this before setText, because tokenize
	 * and several parse paths read hasTime.
	 */
	public void setMode( String p_format )
	{
		mode = modeForFormat( p_format );
		hasTime = isTimeMode();
	}

	/**
	 * Compares the uppercased format against two accepted spellings per mode. LITERALS[16] keeps
	 * the initial MODE_HHMM. A string matching nothing is logged and mapped to MODE_YYYYMMDD.
	 */
	public static int modeForFormat( String p_format )
	{
		int mode = MODE_HHMM;

		String s = p_format.toUpperCase();
		if ( s.equals( "" ) )
		{
			mode = MODE_CUSTOM;
		} else if ( s.equals( LITERALS[8] ) || s.equals( LITERALS[25] ) )
		{
			mode = MODE_YYYYMMDD;
		} else if ( s.equals( LITERALS[29] ) || s.equals( LITERALS[22] ) )
		{
			mode = MODE_YYMMDD;
		} else if ( s.equals( LITERALS[6] ) || s.equals( LITERALS[7] ) )
		{
			mode = MODE_YYYY_MM_DD;
		} else if ( s.equals( LITERALS[13] ) || s.equals( LITERALS[17] ) )
		{
			mode = MODE_DDMMYYYY;
		} else if ( s.equals( LITERALS[30] ) || s.equals( LITERALS[12] ) )
		{
			mode = MODE_DD_MM_YYYY;
		} else if ( s.equals( LITERALS[26] ) || s.equals( LITERALS[27] ) )
		{
			mode = MODE_DDMMYY;
		} else if ( s.equals( LITERALS[28] ) || s.equals( LITERALS[21] ) )
		{
			mode = MODE_MMDDYYYY;
		} else if ( s.equals( LITERALS[23] ) || s.equals( LITERALS[18] ) )
		{
			mode = MODE_MMDDYY;
		} else if ( s.equals( LITERALS[19] ) || s.equals( LITERALS[9] ) )
		{
			mode = MODE_YYYYMMDDHHMMSS;
		} else if ( s.equals( LITERALS[15] ) || s.equals( LITERALS[24] ) )
		{
			mode = MODE_DATETIME_FULL;
		} else if ( !s.equals( LITERALS[16] ) )
		{
			if ( s.equals( LITERALS[20] ) )
			{
				mode = MODE_HHMMSS;
			} else if ( s.equals( LITERALS[14] ) )
			{
				mode = MODE_HHMMSSCC;
			} else if ( s.equals( LITERALS[11] ) )
			{
				mode = MODE_HH_MM_SS;
			} else
			{
				DebugLog.log( LITERALS[10] );
				mode = MODE_YYYYMMDD;
			}
		}
		return mode;
	}

	/**
	 * Reverse lookup giving one format string per mode. MODE_YYYYMMDD and any unknown code share
	 * the default branch.
	 */
	public static String formatForMode( int mode )
	{
		String format;
		switch ( mode )
		{
			case MODE_CUSTOM:
				format = "";
				break;
			case MODE_YYMMDD:
				format = LITERALS[29];
				break;
			case MODE_YYYY_MM_DD:
				format = LITERALS[6];
				break;
			case MODE_DDMMYYYY:
				format = LITERALS[13];
				break;
			case MODE_DDMMYY:
				format = LITERALS[26];
				break;
			case MODE_MMDDYYYY:
				format = LITERALS[28];
				break;
			case MODE_MMDDYY:
				format = LITERALS[23];
				break;
			case MODE_YYYYMMDDHHMMSS:
				format = LITERALS[72];
				break;
			case MODE_HHMM:
				format = LITERALS[16];
				break;
			case MODE_HHMMSS:
				format = LITERALS[20];
				break;
			case MODE_HHMMSSCC:
				format = LITERALS[14];
				break;
			case MODE_HH_MM_SS:
				format = LITERALS[11];
				break;
			case MODE_DD_MM_YYYY:
				format = LITERALS[30];
				break;
			case MODE_DATETIME_FULL:
				format = LITERALS[73];
				break;
			default:
				format = LITERALS[8];
				break;
		}
		return format;
	}

	public WDDate getDate()
	{
		return date;
	}

	/**
	 * Rebuilds a WDDate from the masked text using the token list. A four-digit year is taken
	 * whole, or as its first three characters when only the last is a placeholder. A two-digit
	 * year is used only when complete, prefixed with LITERALS[75]. Month and day are taken whole
	 * or as their first typed character. A missing day becomes LITERALS[4], and a missing month or
	 * year comes from a new WDDate. Any exception returns null.
	 */
	public WDDate parseDate( String p_chaines )
	{
		WDDate date = null;

		try
		{
			String strAnnee = "";
			String strJour = "";
			String strMois = "";

			Iterator iter = tokens.iterator();
			while ( iter.hasNext() )
			{
				CursorState pos = (CursorState)iter.next();
				if ( pos != null )
				{
					String strTemp = p_chaines.substring( pos.getPosition() - firstTokenIndex ,
							pos.getPosition() - firstTokenIndex + pos.getMinLength() );
					switch ( pos.getMaxLength() )
					{
						case TOKEN_YEAR_4:
							if ( strTemp.indexOf( PLACEHOLDER_CHAR ) == -1 )
							{
								strAnnee = strTemp;
							} else if ( strTemp.indexOf( PLACEHOLDER_CHAR ) == 3 )
							{
								strAnnee = strTemp.substring( 0 , 3 ) + "";
							}
							// the token occupies four positions
							iter.next();
							iter.next();
							iter.next();
							break;
						case TOKEN_YEAR_2:
							if ( strTemp.indexOf( PLACEHOLDER_CHAR ) == -1 )
							{
								strAnnee = LITERALS[75] + strTemp;
							}
							// Two-position tokens skip their one repeated entry. Time tokens fall
							// to the default case without skipping, so their repeats are visited
							// again harmlessly.
							iter.next();
							break;
						case TOKEN_MONTH_2:
						case TOKEN_MONTH:
							if ( strTemp.indexOf( PLACEHOLDER_CHAR ) == -1 )
							{
								strMois = strTemp;
							} else if ( strTemp.charAt( 0 ) != PLACEHOLDER_CHAR )
							{
								strMois = "" + strTemp.charAt( 0 );
							}
							iter.next();
							break;
						case TOKEN_DAY_2:
						case TOKEN_DAY:
							if ( strTemp.indexOf( PLACEHOLDER_CHAR ) == -1 )
							{
								strJour = strTemp;
							} else if ( strTemp.charAt( 0 ) != PLACEHOLDER_CHAR )
							{
								strJour = "" + strTemp.charAt( 0 );
							}
							iter.next();
							break;
						default:
							break;
					}
				}

			}
			if ( strJour.equals( "" ) )
			{
				if ( text.indexOf( "" ) != -1 )
				{
					return null;
				}
				strJour = LITERALS[4];
			}
			if ( strMois.equals( "" ) )
			{
				strMois = defaultDate();
			}
			if ( strAnnee.equals( "" ) )
			{
				strAnnee = defaultTime();
			}
			date = new WDDate( strAnnee + strMois + strJour );
		} catch ( Exception e )
		{
			date = null;
		}
		return date;
	}

	public int getDefaultStart()
	{
		return 0;
	}

	/**
	 * Only one-character arrays are changed, XORed with 23 in place before decodeChars. Longer
	 * arrays pass through untouched.
	 */
	private static char[] toXorChars( String s )
	{
		char[] value = s.toCharArray();
		if ( value.length == 1 )
		{
			value[0] ^= 23;
		}
		return value;
	}

	// Decodes a literal with a five-byte repeating XOR key
	private static String decodeChars( char[] value )
	{
		int length = value.length;
		for ( int i = 0; length > i; i++ )
		{
			switch ( i % 5 )
			{
				case 0:
					value[i] = (char)( 82 ^ (int)value[i] );
					break;
				case 1:
					value[i] = (char)( 23 ^ (int)value[i] );
					break;
				case 2:
					value[i] = (char)( 57 ^ (int)value[i] );
					break;
				case 3:
					value[i] = (char)( 109 ^ (int)value[i] );
					break;
				default:
					value[i] = (char)( 23 ^ (int)value[i] );
			}
		}
		// The result is interned, so equal literals share one String instance and identity matches
		// equality for them.
		return new String( value ).intern();
	}

}
