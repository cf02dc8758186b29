package fr.pcsoft.wdjava.ui.support;

/** Tâche masquant le clavier logiciel. */
final class HideKeyboardTask implements Runnable {

    @Override
    public void run() {
        ViewUtils.toggleKeyboard(false);
    }
}
