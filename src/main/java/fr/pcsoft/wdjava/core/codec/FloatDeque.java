/*
 * Float version of the same array-backed deque: live values sit in data[head..tail], with head 0
 * and tail -1 meaning empty. Values are appended with addLast or written by set. They are taken
 * from either end by removeFirst and removeLast. ensureCapacity compacts or enlarges the array
 * whenever the right end is reached.
 */
package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * {@link DoubleDeque} sp&eacute;cialis&eacute; pour les float.<br>
 */
public class FloatDeque implements Cloneable
{
  private static final String encoded = decodeChars( toCharArray( "" ) );
  int      head = 0;
  int      tail = -1;
  float[] data;

  public FloatDeque( int initialCapacity )
  {
    // The floor of 4 keeps the size/2 growth step in ensureCapacity above zero.
    data = new float[ Math.max( 4, initialCapacity ) ];
  }

  public final float min()
  {
    int size = size();
    if( size == 0 )
    {
      return 0;
    }
    float res = Float.MAX_VALUE;
    for( int i = head; i <= tail; i++ )
    {
      if( data[i] < res )
      {
        res = data[i];
      }
    }
    return res;
  }

  public float get(int i)
  {
    if( i < 0 || i >= size() )
    {
      throw new ArrayIndexOutOfBoundsException();
    }
    return data[head + i];
  }

  public void addLast(float el)
  {
    // With head 0 and 6 full slots, ensureCapacity(0) grows the array to 6 + 3 = 9; with head 4
    // and tail 5, size 2 gives 2 + 1 = 3, which fits, so the two values just move to slots 0 and
    // 1.
    if( tail == data.length - 1 )
    {
      ensureCapacity( 0 );
    }

    data[++tail] = el;
  }

  public final void set(float el, int index)
  {
    if( index < 0 )
    {
      throw new ArrayIndexOutOfBoundsException();
    }

    //la position est au dela de la capacite du tableau
    if( ((head + index) >= data.length) )
    {
      // Example: with 6 slots, head 0 and index 10, the new capacity is max(11, 9) = 11, so the
      // target slot exists after growing.
      int nbel = Math.max( index + 1, data.length + (data.length / 2) );
      ensureCapacity( nbel );
      data[index] = el;
      tail = index;
      return;
    }

    data[head + index] = el;
    if( head + index > tail )
    {
      tail = head + index;
    }
  }

  public float removeLast()
  {
    if( head < tail )
    {
      float res = data[tail];
      // The vacated slot is zeroed; when head equals tail the next branch resets to the empty pair
      // instead of moving tail below head.
      data[tail--] = 0;
      return res;
    }
    else if( head == tail )
    {
      float res = data[tail];
      head = 0;
      tail = -1;
      return res;
    }
    else
    {
      throw new ArrayIndexOutOfBoundsException();
    }
  }

  public final float[] toArray()
  {
    float[] res = new float[ size() ];
    System.arraycopy( data, head, res, 0, res.length );
    return res;
  }

  public float peekLast()
  {
    if( head <= tail )
    {
      return data[tail];
    }
    else
    {
      throw new ArrayIndexOutOfBoundsException();
    }
  }

  public final float max()
  {
    int size = size();
    if( size == 0 )
    {
      return 0;
    }
    // Starts at the most negative finite float so any real value replaces it; NaN values are never
    // chosen.
    float res = -Float.MAX_VALUE;
    for( int i = head; i <= tail; i++ )
    {
      if( data[i] > res )
      {
        res = data[i];
      }
    }
    return res;
  }

  public float peekFirst()
  {
    if( head <= tail )
    {
      return data[head];
    }
    else
    {
      throw new ArrayIndexOutOfBoundsException();
    }
  }

  public float removeFirst()
  {
    if( head < tail )
    {
      float res = data[head];
      data[head++] = 0;
      return res;
    }
    else if( head == tail )
    {
      float res = data[head];
      head = 0;
      tail = -1;
      return res;
    }
    else
    {
      throw new ArrayIndexOutOfBoundsException();
    }
  }

  public int size()
  {
    return tail - head + 1;
  }

  public FloatDeque copy()
  {
    FloatDeque res;
    try
    {
      res = (FloatDeque) clone();
      // The array is cloned separately because clone() copies only the fields, so both deques
      // would otherwise write into the same array.
      res.data = data.clone();
    }
    catch( CloneNotSupportedException e )
    {
      res = this;
      DebugLog.logError( encoded, e );
    }
    return res;
  }

  private final void ensureCapacity(int minCapacity)
  {
    // 0 means grow by half the live size, as addLast asks; set passes an explicit size.
    int newCapacity = (minCapacity == 0) ? size() + (size() / 2) : minCapacity;

    if( newCapacity > data.length )
    {
      float[] newData = new float[newCapacity];
      System.arraycopy( data, head, newData, 0, size() );
      data = newData;
    }
    else
    {
      System.arraycopy( data, head, data, 0, size() );
    }

    // head and tail shift by the same amount, so size() stays the same across the move.
    tail = tail - head;
    head = 0;
  }


/*
 -------------------------------------------------------------------------------------
 | Section pour décoder les constantes.                                               |
 -------------------------------------------------------------------------------------
*/

  static private String decodeChars( char[] tab )
  {
    // Each character is XOR-ed with a key chosen by its position modulo 5, and the resulting
    // string is interned.
    int x = tab.length;
    char key;
    for( int i = 0; x > i; i ++ )
    {
      switch( i % 5 )
      {
        case 0: key = 'I';break;
        case 1: key = 'r';break;
        case 2: key = 'y';break;
        case 3: key = '\u001B';break;
        default:key = '+';break;
      }
      tab[i] ^= key;
    }
    return new String( tab ).intern();
  }

  static private char[] toCharArray( String x )
  {
    char [] tab = x.toCharArray();
    if( tab.length == 1 )
    {
      tab[0] ^= '+';
    }
    return tab;
  }  
}
