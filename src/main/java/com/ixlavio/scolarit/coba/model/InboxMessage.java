/*
 * Maps one inbox message from the network layer into a Realm-persisted object and exposes it to
 * the app. The constructor takes a NetworkInboxMessage and the folder it belongs to. It sorts
 * recipients into To, Cc and Cci lists, builds a folder-scoped key for each attachment, and merges
 * a separate date and hour into one Date. The folder's id is stored next to the folder link, so
 * getInboxFolder can reload the folder from DatabaseManager when the linked object is no longer
 * usable. getInboxRecipientListAsString turns one recipient list into a short subtitle string.
 */
package com.ixlavio.scolarit.coba.model;

import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.model.network.NetworkInboxAttachmentFile;
import com.ixlavio.scolarit.coba.model.network.NetworkInboxMessage;
import com.ixlavio.scolarit.coba.model.network.NetworkInboxMessageRecipient;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InboxMessage extends RealmObject {

    /**
     * Primary key of the Realm record, taken unchanged from the network message.
     */
    @PrimaryKey
    private String key;
    private int messageNumber;
    private String senderId;
    private String senderName;
    private Date date;
    private String subject;
    private String message;
    private String messageBrut;
    private boolean read;
    private boolean urgent;
    /**
     * Live link to the owning folder; folderId below duplicates its id so the link can be restored
     * by lookup.
     */
    private InboxFolder inboxFolder;
    private String sourceMessageKey;

    /**
     * Recipients are held in three separate lists by kind; the constructor decides which list each
     * one goes into.
     */
    private RealmList<InboxReceiver> inboxRecipientToList;
    private RealmList<InboxReceiver> inboxRecipientCcList;
    private RealmList<InboxReceiver> inboxRecipientCciList;

    private RealmList<InboxAttachmentFile> inboxAttachmentList;
    private int folderId;

    public InboxMessage() {
    }

    /**
     * Every RealmList is created empty before it is filled, so a message with no recipients or no
     * attachments still has non-null lists.
     */
    public InboxMessage(NetworkInboxMessage inboxMessage, InboxFolder inboxFolder) {
        this.key = inboxMessage.getKey();
        this.messageNumber = inboxMessage.getMessageNumber();
        this.senderId = inboxMessage.getSenderId();

        inboxRecipientToList = new RealmList<>();
        inboxRecipientCcList = new RealmList<>();
        inboxRecipientCciList = new RealmList<>();
        inboxAttachmentList = new RealmList<>();
        // A recipient whose type matches none of TO, CC or CCI is not added to any list.
        for (NetworkInboxMessageRecipient recipient : inboxMessage.getRecipientList()) {
            InboxReceiver inboxReceiver = new InboxReceiver(recipient);
            if (recipient.getType() == Constants.INBOX_RECIPIENT_TYPE.TO.getId()) {
                inboxRecipientToList.add(inboxReceiver);
            } else if (recipient.getType() == Constants.INBOX_RECIPIENT_TYPE.CC.getId()) {
                inboxRecipientCcList.add(inboxReceiver);
            } else if (recipient.getType() == Constants.INBOX_RECIPIENT_TYPE.CCI.getId()) {
                inboxRecipientCciList.add(inboxReceiver);
            }
        }

        // A null attachment list from the network leaves inboxAttachmentList empty rather than
        // failing.
        if (inboxMessage.getAttachmentFileList() != null) {
            for (NetworkInboxAttachmentFile file : inboxMessage.getAttachmentFileList()) {
                InboxAttachmentFile attachmentFile = new InboxAttachmentFile(file);
                // Attachment keys join folder id, message number and file number, for example
                // folder 3, message 12, file 1 gives "3-12-1", so the same file number in another
                // message or folder gets a different key.
                attachmentFile.setKey(inboxFolder.getId() + "-" + this.messageNumber + "-" + file.getNumber());
                inboxAttachmentList.add(attachmentFile);
            }
        }

        // setTime below replaces the current time from getInstance, so seconds and milliseconds
        // come from the parsed web service date.
        Calendar messageDate = Calendar.getInstance();
        messageDate.setTime(DateUtils.parseWebserviceDate(inboxMessage.getDate()));
        // The hour string is read as four digits HHMM: "1430" gives hour 14 and minute 30. A
        // shorter string throws from substring, and non-digits throw NumberFormatException.
        int messageHour = Integer.parseInt(inboxMessage.getHour().substring(0, 2));
        int messageMinute = Integer.parseInt(inboxMessage.getHour().substring(2, 4));
        messageDate.set(Calendar.HOUR, messageHour);
        messageDate.set(Calendar.MINUTE, messageMinute);

        this.date = messageDate.getTime();
        this.subject = inboxMessage.getSubject();
        this.message = inboxMessage.getMessage();
        this.messageBrut = inboxMessage.getMessageBrut();
        this.read = inboxMessage.isRead();
        this.inboxFolder = inboxFolder;
        this.folderId = inboxFolder.getId();
        this.senderName = inboxMessage.getSenderName();
        this.urgent = inboxMessage.isUrgent();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * The Unicode getters and setters read and write the same fields as the plain ones, so the two
     * names can be used interchangeably.
     */
    public String getSubjectUnicode() {
        return subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectUnicode(String subjectUnicode) {
        this.subject = subjectUnicode;
    }

    public String getUnicodeMessage() {
        return message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageUnicode(String messageUnicode) {
        this.message = messageUnicode;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public InboxFolder getInboxFolder() {
        // When the linked folder is no longer valid in Realm, it is fetched again by the stored
        // folderId and the field is replaced.
        if (!inboxFolder.isValid()) {
            inboxFolder = DatabaseManager.getInstance().getInboxFolder(folderId);
        }
        return inboxFolder;
    }

    public void setInboxFolder(InboxFolder inboxFolder) {
        this.inboxFolder = inboxFolder;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public String getMessageBrut() {
        return messageBrut;
    }

    public void setMessageBrut(String messageBrut) {
        this.messageBrut = messageBrut;
    }

    public void setMessageBrutUnicode(String messageBrutUnicode) {
        this.messageBrut = messageBrutUnicode;
    }

    /**
     * This overload stores the given RealmList itself; the ArrayList overload below copies into a
     * new RealmList instead.
     */
    public void setInboxRecipientToList(RealmList<InboxReceiver> inboxRecipientToList) {
        this.inboxRecipientToList = inboxRecipientToList;
    }

    public void setInboxRecipientCcList(RealmList<InboxReceiver> inboxRecipientCcList) {
        this.inboxRecipientCcList = inboxRecipientCcList;
    }

    public void setInboxRecipientCciList(RealmList<InboxReceiver> inboxRecipientCciList) {
        this.inboxRecipientCciList = inboxRecipientCciList;
    }

    public RealmList<InboxReceiver> getInboxRecipientToList() {
        return inboxRecipientToList;
    }

    /**
     * Builds a fresh RealmList and copies every receiver into it, so the list held before is
     * replaced, not extended.
     */
    public void setInboxRecipientToList(ArrayList<InboxReceiver> inboxReceiverList) {
        inboxRecipientToList = new RealmList<>();
        inboxRecipientToList.addAll(inboxReceiverList);
    }

    public RealmList<InboxReceiver> getInboxRecipientCcList() {
        return inboxRecipientCcList;
    }

    public void setInboxRecipientCcList(ArrayList<InboxReceiver> inboxReceiverList) {
        inboxRecipientCcList = new RealmList<>();
        inboxRecipientCcList.addAll(inboxReceiverList);
    }

    public RealmList<InboxReceiver> getInboxRecipientCciList() {
        return inboxRecipientCciList;
    }

    public void setInboxRecipientCciList(ArrayList<InboxReceiver> inboxReceiverList) {
        inboxRecipientCciList = new RealmList<>();
        inboxRecipientCciList.addAll(inboxReceiverList);
    }

    /**
     * Joins the trimmed names of at most showInSubtitle receivers with "; ", then adds " + N" for
     * the ones left out. With five receivers and a limit of 2 the result is "A; B + 3"; with two
     * receivers and a limit of 3 it is "A; B"; an empty list gives "".
     */
    public String getInboxRecipientListAsString(int recipientType, int showInSubtitle) {
        StringBuilder stringBuilder = new StringBuilder();
        List<InboxReceiver> receiverList;
        if (recipientType == Constants.INBOX_RECIPIENT_TYPE.TO.getId()) {
            receiverList = getInboxRecipientToList();
        } else if (recipientType == Constants.INBOX_RECIPIENT_TYPE.CC.getId()) {
            receiverList = getInboxRecipientCcList();
        } else {
            receiverList = getInboxRecipientCciList();
        }

        int shown = 0;
        int receiverListSize = receiverList.size();
        for (InboxReceiver receiver : receiverList) {
            stringBuilder.append(receiver.getName().trim());
            shown++;
            // No separator is written after the last name shown, whether the list or the limit ran
            // out first.
            if (shown < receiverListSize && shown < showInSubtitle) {
                stringBuilder.append("; ");
            }
            // The first name is appended before this check, so a limit of 0 still shows one name:
            // three receivers give "A + 3".
            if (shown >= showInSubtitle) {
                break;
            }
        }

        // The count is taken from the limit, not from the names actually shown.
        if (receiverListSize > showInSubtitle) {
            stringBuilder.append(" + ");
            stringBuilder.append(receiverListSize - showInSubtitle);
        }

        return stringBuilder.toString();
    }

    public RealmList<InboxAttachmentFile> getInboxAttachmentList() {
        return inboxAttachmentList;
    }

    public void setInboxAttachmentList(RealmList<InboxAttachmentFile> inboxAttachmentList) {
        this.inboxAttachmentList = inboxAttachmentList;
    }

    public String getSourceMessageKey() {
        return sourceMessageKey;
    }

    public void setSourceMessageKey(String sourceMessageKey) {
        this.sourceMessageKey = sourceMessageKey;
    }

    @Override
    public String toString() {
        return "InboxMessage{" +
                "key='" + key + '\'' +
                ", messageNumber=" + messageNumber +
                ", senderId='" + senderId + '\'' +
                ", senderName='" + senderName + '\'' +
                ", date=" + date +
                ", subject='" + subject + '\'' +
                ", message='" + message + '\'' +
                ", messageBrut='" + messageBrut + '\'' +
                ", read=" + read +
                ", urgent=" + urgent +
                ", inboxFolder=" + inboxFolder +
                ", sourceMessageKey='" + sourceMessageKey + '\'' +
                ", inboxRecipientToList=" + inboxRecipientToList +
                ", inboxRecipientCcList=" + inboxRecipientCcList +
                ", inboxRecipientCciList=" + inboxRecipientCciList +
                ", inboxAttachmentList=" + inboxAttachmentList +
                '}';
    }
}
