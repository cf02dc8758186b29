package fr.pcsoft.wdjava.core.collection;

import fr.pcsoft.wdjava.core.ResourceNames;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDEntier;

import java.util.Iterator;
import java.util.List;

/**
 * Classe permettant de gérer des collections/listes d'éléments WD.
 */
public abstract class WDCollection<T extends WDObjet> extends CollectionBase implements Iterable<T>
{
   private static final String[] KEYS=new String[]{decode(prepare("")),
         decode(prepare("")),decode(prepare(""))};
   public boolean autoAppend=false;

   public WDCollection()
   {
      this(true);
   }

   /**
    * Constructeur de la classe.
    */
   public WDCollection(boolean bAddAppendAsAdd)
   {
      super();
      this.autoAppend=bAddAppendAsAdd;
   }

   public abstract void createList();

   /**
    * Méthode permettant de rechercher l'élément de rang lIndice.
    * @return L'élément de rang lIndice, null si la collection ne contient pas d'élément correspondant
    */
   public T getAt(long lIndice)
   {
      if(lIndice>=0&&lIndice<size())
      {
         return getList().get((int)lIndice);
      }
      return null;
   }

   public int callMethod(int iID, WDObjet[] wdParams)
   {
      WDErreurManager.raiseError(new String[]{MessageBundle.formatBundleMessage(KEYS[0],getNomType())});
      return 0;
   }

   public WDObjet get(int iPos)
   {
      if(iPos<1)
      {
         WDErreurManager.raiseError(new String[]{MessageBundle.getBundleMessage(KEYS[2])});
      }
      long lSize=size();
      if(iPos>lSize)
      {
         // si on est sur iPos+1 et qu'on est en autoAppend alors on fait un Add(new xxx) en auto
         if(iPos==lSize+1&&this.autoAppend)
         {
            add(newItem());
         }
         else
         {
            // sinon Aie !
            WDErreurManager.raiseError(new String[]{MessageBundle
                  .formatBundleMessageWithTwoArgs(KEYS[1],String.valueOf(iPos),String.valueOf(lSize))});
         }
      }
      return getAt(iPos-1);
   }

   public WDObjet getCurrent()
   {
      return newItem();
   }

   public WDObjet getByName(String sRubName)
   {
      return get(ResourceNames.parseIndex(sRubName));
   }

   public IWDParcours createTraversal(WDObjet deb, WDObjet fin, WDObjet avec, WDObjet filtre,
         boolean bReverse, boolean bTriAlpha)
   {
      return new CollectionTraversal(this,this,deb,fin,avec,bReverse,bTriAlpha);
   }

   public void setAt(int index, WDObjet element)
   {
      WDErreurManager.raiseError(new String[]{MessageBundle.formatBundleMessage(KEYS[0],getNomType())});
   }

   public WDObjet getClone()
   {
      WDCollection<T> clone=(WDCollection<T>)super.getClone();
      List<T> mRef=getList();
      if(mRef!=null)
      {
         clone.createList();
         for(T element : mRef)
         {
            clone.add(element.getClone());
         }
      }
      return clone;
   }

   public void remove(WDObjet element)
   {
      int iIndice=element.getInt()-1;
      long lSize=size();
      if(iIndice<0)
      {
         WDErreurManager.raiseError(new String[]{MessageBundle.getBundleMessage(KEYS[2])});
      }
      if(iIndice>=lSize)
      {
         WDErreurManager.raiseError(new String[]{MessageBundle.formatBundleMessageWithTwoArgs(KEYS[1],String.valueOf(iIndice+1),
               String.valueOf(lSize))});
      }
      getList().remove(iIndice);
   }

   public void insert(WDObjet element, WDObjet position)
   {
      WDObjet checked=(WDObjet)element.checkType(getElementClass());
      if(checked!=null)
      {
         if(getList()==null)
         {
            createList();
         }
         int iPos=(int)Math.max(0,Math.min(position.getInt()-1,size()));
         getList().add(iPos,(T)checked.getClone());
      }
      else
      {
         WDErreurManager.raiseError(new String[]{MessageBundle.formatBundleMessage(KEYS[0],element.getNomType())});
      }
   }

   public int add(WDObjet element)
   {
      insert(element,new WDEntier(size()+1));
      return 0;
   }

   public long size()
   {
      return getList()!=null?getList().size():0;
   }

   public boolean supportsIndex()
   {
      return true;
   }

   public void clear()
   {
      if(getList()!=null)
      {
         for(int i=getList().size()-1;i>=0;i--)
         {
            getList().remove(i);
         }
      }
   }

   abstract protected T newItem();

   /**
    * {@inheritDoc}
    * @see java.lang.Iterable#iterator()
    */
   public Iterator<T> iterator()
   {
      return getList()!=null?getList().iterator():java.util.Collections.<T>emptyIterator();
   }

   public abstract List<T> getList();

   public void razVariable()
   {
      // Nothing to do here!
   }

   // Décode une chaîne chiffrée par XOR avec une clé cyclique de 5 caractères.
   private static String decode(char chars[])
   {
      char decoded[]=chars;
      for(int i=0,length=decoded.length;length>i;i++)
      {
         decoded[i]^="\u0006{q\u0006 ".charAt(i%5);
      }
      return new String(decoded).intern();
   }

   private static char[] prepare(String x)
   {
      final char[] chars=x.toCharArray();
      if(chars.length == 1)
      {
         chars[0]^=0x20;
      }
      return chars;
   }
}

// eof///
