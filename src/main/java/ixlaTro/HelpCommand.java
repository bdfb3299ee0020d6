/*
 * Command that opens a dialog listing the keypad shortcuts, with one button to close it.
 */
package ixlaTro;

import unnamed.Command;

final class HelpCommand extends Command {
    HelpCommand(PlayerMidlet midlet, String title) {
        super(title);
    }

    public final void actionPerformed(unnamed.p event) {
        // The Russian text maps digits, * and # and C to player actions. It matches the key switch
        // in KeyHandlerCanvas, so change both together.
        unnamed.Dialog.show("Горячие клавиши", "1 - Просмотр тегов\n2 - Поиск\n3 - Тег названия\n4 - Назад\n5 - Воспр/Пауза\n6 - След трек\n7 - Выбор папки\n8 - Запомнить время\n9 - Забыть время\n0 - Перейти на время\n* - На 10 сек назад\n# - На 10 сек вперед\nC - Удалить файл\nДержа 0 - Перемотка песни", new Command[]{new Command("Отклонить")}, 2, null, 0L);
    }
}
