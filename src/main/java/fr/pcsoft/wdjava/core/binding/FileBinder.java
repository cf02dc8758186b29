package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.database.hf.HFFile;

/**
 * Interface à implémenter pour une classe souhaitant binder/débinder un fichier.
 */
public interface FileBinder
{
   public void binderFichier(HFFile file, boolean binder);
}

// eof ///
