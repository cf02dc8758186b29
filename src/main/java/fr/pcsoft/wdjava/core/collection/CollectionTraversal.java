package fr.pcsoft.wdjava.core.collection;

import fr.pcsoft.wdjava.core.ResourceNames;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.base.BaseParcours;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;

class CollectionTraversal extends BaseParcours
{

   final WDCollection collection;

   private static final String MESSAGE_KEY=decode(prepare(""));

   CollectionTraversal(WDCollection owner, WDValue value, WDObjet deb, WDObjet fin,
         WDObjet avec, boolean triAlpha, boolean suppressEmpty)
   {
      super(value,deb,fin,avec,triAlpha,suppressEmpty);
      collection=owner;
   }

   protected void checkTypeMatch()
   {
      super.checkTypeMatch();
      if(currentElement.getTypeVarExt()!=collection.getKind())
      {
         WDErreurManager.raiseError(
               MessageBundle.formatBundleMessageWithTwoArgs(MESSAGE_KEY,currentElement.getNomType(),ResourceNames.getTypeName(collection.getKind())));
      }
   }

   // Décode une chaîne chiffrée par XOR avec une clé cyclique de 5 caractères.
   private static String decode(char chars[])
   {
      char decoded[]=chars;
      for(int i=0,length=decoded.length;length>i;i++)
      {
         decoded[i]^="\u000b_7\\L".charAt(i%5);
      }
      return new String(decoded).intern();
   }

   private static char[] prepare(String x)
   {
      final char[] chars=x.toCharArray();
      if(chars.length == 1)
      {
         chars[0]^=0x4c;
      }
      return chars;
   }
}
