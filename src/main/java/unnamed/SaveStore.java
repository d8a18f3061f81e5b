/*
 * Keeps three small integers as decimal-text records in the BubbleBoom record store, with slots 0,
 * 1 and 2 in records 3, 2 and 1. Every call opens the store and closes it in a finally block, so
 * no handle stays open between calls. openStore seeds an empty store. After that, writeSlot
 * overwrites the fixed records and readSlot returns their text for callers to parse with
 * Integer.parseInt.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SaveStore {

    /**
     * Shared static handle, replaced by each open; it is valid only inside one method call.
     */
    public static RecordStore store;
    private static int recordId0, recordId1, recordId2;


    /**
     * Encodes the number as its decimal text. Example: 12 becomes the two characters "12", which
     * readSlot and Integer.parseInt turn back into 12.
     */
    public static byte[] toBytes(int value){
        return String.valueOf(value).getBytes();
    }

    public static void openStore(String storeName) throws RecordStoreException {
        store = RecordStore.openRecordStore(storeName, true);
        try {
            // Seeds slots 2, 1 and 0 in that order, because a new record store numbers added
            // records 1, 2 and 3. That puts slot 2 in record 1 and slot 0 in record 3, the layout
            // writeSlot and readSlot expect. Every slot starts at 1.
            if (store.getNumRecords() == 0){
                writeSlot("BubbleBoom", 2, toBytes(1));
                writeSlot("BubbleBoom", 1, toBytes(1));
                writeSlot("BubbleBoom", 0, toBytes(1));
            }
        } finally {
            store.closeRecordStore();
        }
    }

    public static void writeSlot(String storeName, int slotNum, byte input[]) throws RecordStoreException {
        store = RecordStore.openRecordStore(storeName, true);
        try{
            // Overwrites in place only when exactly three records exist. During seeding the counts
            // are 0, 1 and 2, so each write takes the add branch below.
            if (store.getNumRecords() == 3){
                switch(slotNum){
                    case 0x00:
                        store.setRecord(3, input, 0, input.length);
                        break;
                    case 0x01:
                        store.setRecord(2, input, 0, input.length);
                        break;
                    case 0x02:
                        store.setRecord(1, input, 0, input.length);
                        break;
                }
            } else {
                // Appends a new record and keeps its returned id in the matching static field.
                switch(slotNum){
                    case 0x00:
                        recordId0 = store.addRecord(input, 0, input.length);
                        break;
                    case 0x01:
                        recordId1 = store.addRecord(input, 0, input.length);
                        break;
                    case 0x02:
                        recordId2 = store.addRecord(input, 0, input.length);
                        break;
                }
            }
        }finally {
            store.closeRecordStore();
        }
    }

    /**
     * Always reads the BubbleBoom store, whatever name openStore was given.
     */
    public static String readSlot(int slot) throws RecordStoreException {
        store = RecordStore.openRecordStore("BubbleBoom", true);
        try {
            // Слоты 0, 1, 2 хранятся в записях 3, 2, 1; пустое хранилище даёт "1"
            if (store.getNumRecords() != 0) {
                switch (slot) {
                    case 0x00:
                        return new String(store.getRecord(3));
                    case 0x01:
                        return new String(store.getRecord(2));
                    case 0x02:
                        return new String(store.getRecord(1));
                }
            }
            else
                return String.valueOf(1);
        } finally {
            store.closeRecordStore();
        }
        // Reached only when the store is not empty and the slot is not 0, 1 or 2.
        return null;
    }


}
