/*
 * Keeps doubles in a growable array whose live elements sit in data[head..tail], so size() is tail
 * - head + 1 and an empty deque is head 0, tail -1. Elements are added only at the end through
 * addLast or set. removeFirst and removeLast shrink the live range from either side and reset both
 * indexes once the last element is gone. When the end of the array is reached, ensureCapacity
 * shifts the live range back to slot 0 and grows the array when needed. copy gives a deque with
 * its own array.
 */
package fr.pcsoft.wdjava.core.codec;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Classe qui simule une collection de type deque (liste a double entree) de double.
 */
public class DoubleDeque
  implements Cloneable
{
  private static final String encoded = decodeChars( toCharArray( "" ) );
  int                         head    = 0;
  int                         tail    = -1;
  double[]                   data;

  public DoubleDeque( int initialCapacity )
  {
    data = new double[ Math.max( 4, initialCapacity ) ];
  }

  public double get(int i)
  {
    if( i < 0 || i >= size() )
    {
      throw new ArrayIndexOutOfBoundsException();
    }
    return data[head + i];
  }

  public int size()
  {
    return tail - head + 1;
  }

  public void addLast(double el)
  {
    // Full at the right end: with head 2 and tail 3 in an array of 4, ensureCapacity(0) computes 2
    // + 1 = 3, which fits, so it only shifts the two elements to slots 0 and 1; with head 0 it
    // computes 4 + 2 = 6 and grows the array.
    if( tail == data.length - 1 )
    {
      ensureCapacity( 0 );
    }

    data[++tail] = el;
  }

  public final void set(double el, int index)
  {
    if( index < 0 )
    {
      throw new ArrayIndexOutOfBoundsException();
    }

    //la position est au dela de la capacite du tableau
    if( ((head + index) >= data.length) )
    {
      // Example: with 4 slots, head 1 and index 5, the new capacity is max(6, 6) = 6;
      // ensureCapacity leaves head at 0, so index can be written to directly.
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

  public final double min()
  {
    int size = size();
    if( size == 0 )
    {
      return 0;
    }
    // Starting from the largest double lets any real element replace it; NaN elements are never
    // picked because comparisons with NaN are false.
    double res = Double.MAX_VALUE;
    for( int i = head; i <= tail; i++ )
    {
      if( data[i] < res )
      {
        res = data[i];
      }
    }
    return res;
  }

  public final double max()
  {
    int size = size();
    if( size == 0 )
    {
      return 0;
    }
    double res = -Double.MAX_VALUE;
    for( int i = head; i <= tail; i++ )
    {
      if( data[i] > res )
      {
        res = data[i];
      }
    }
    return res;
  }

  public DoubleDeque copy()
  {
    DoubleDeque res;
    try
    {
      res = (DoubleDeque) clone();
      // clone copies head and tail but shares the array, so the array is cloned too, keeping
      // writes to one deque out of the other.
      res.data = data.clone();
    }
    catch( CloneNotSupportedException e )
    {
      res = this;
      DebugLog.logError( encoded, e );
    }
    return res;
  }

  public double removeLast()
  {
    if( head < tail )
    {
      double res = data[tail];
      data[tail--] = 0;
      return res;
    }
    else if( head == tail )
    {
      double res = data[tail];
      head = 0;
      tail = -1;
      return res;
    }
    else
    {
      throw new ArrayIndexOutOfBoundsException();
    }
  }

  public final double[] toArray()
  {
    double[] res = new double[ size() ];
    System.arraycopy( data, head, res, 0, res.length );
    return res;
  }

  public double peekFirst()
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

  public double peekLast()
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

  public double removeFirst()
  {
    if( head < tail )
    {
      double res = data[head];
      data[head++] = 0;
      return res;
    }
    else if( head == tail )
    {
      double res = data[head];
      head = 0;
      tail = -1;
      return res;
    }
    else
    {
      throw new ArrayIndexOutOfBoundsException();
    }
  }

  private final void ensureCapacity(int minCapacity)
  {
    // A 0 from addLast asks for growth by half the live size; set passes its own non-zero size,
    // which is used as is.
    int newCapacity = (minCapacity == 0) ? size() + (size() / 2) : minCapacity;

    if( newCapacity > data.length )
    {
      double[] newData = new double[newCapacity];
      System.arraycopy( data, head, newData, 0, size() );
      data = newData;
    }
    else
    {
      System.arraycopy( data, head, data, 0, size() );
    }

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
    // XORs each character with one of five keys chosen by its position modulo 5, then interns the
    // string; runs while the class initialises.
    int x = tab.length;
    char key;
    for( int i = 0; x > i; i ++ )
    {
      switch( i % 5 )
      {
        case 0: key = 'm';break;
        case 1: key = '5';break;
        case 2: key = 'w';break;
        case 3: key = '\n';break;
        default:key = 'w';break;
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
      tab[0] ^= 'w';
    }
    return tab;
  }  
}
