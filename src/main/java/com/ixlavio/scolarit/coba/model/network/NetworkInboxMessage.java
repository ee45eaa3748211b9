/*
 * Holds one inbox message as Gson maps it from the school service, on top of BaseNetworkModel's
 * fields. It carries two identifiers, the sender, the subject, both bodies, the date and hour
 * strings, and the read and urgent flags. It also holds two nested lists: recipients as
 * NetworkInboxMessageRecipient and attachments as NetworkInboxAttachmentFile. Nothing is parsed or
 * checked here.
 */
package com.ixlavio.scolarit.coba.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Inbox message. date is "yyyyMMdd" and hour "HHmm". message is HTML, messageBrut the plain
 * text.
 */
public class NetworkInboxMessage extends BaseNetworkModel {

    /**
     * There are two identifiers: key is a string from CleUnique, and messageNumber is an int from
     * NoMessage, which reads as 0 when absent.
     */
    @SerializedName("CleUnique")
    private String key;

    @SerializedName("NoMessage")
    private int messageNumber;

    @SerializedName("IdentifiantExpediteur")
    private String senderId;

    @SerializedName("NomExpediteur")
    private String senderName;

    @SerializedName("Sujet")
    private String subject;

    /**
     * Either body can be null on its own when its key is absent, and nothing here derives one body
     * from the other.
     */
    @SerializedName("Message")
    private String message;

    @SerializedName("MessageBrut")
    private String messageBrut;

    @SerializedName("Date")
    private String date;

    @SerializedName("Heure")
    private String hour;

    /**
     * read and urgent default to false when their keys are missing, so a message without Lu counts
     * as unread.
     */
    @SerializedName("Lu")
    private boolean read;

    @SerializedName("Urgent")
    private boolean urgent;

    /**
     * Null when Destinataires is absent, while an empty array yields an empty list.
     */
    @SerializedName("Destinataires")
    private List<NetworkInboxMessageRecipient> recipientList;

    /**
     * The same null-versus-empty rule applies to PiecesJointes.
     */
    @SerializedName("PiecesJointes")
    private List<NetworkInboxAttachmentFile> attachmentFileList;

    public String getKey() {
        return key;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageBrut() {
        return messageBrut;
    }

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public List<NetworkInboxMessageRecipient> getRecipientList() {
        return recipientList;
    }

    public List<NetworkInboxAttachmentFile> getAttachmentFileList() {
        return attachmentFileList;
    }

    @Override
    public String toString() {
        // Prints both bodies in full, HTML included, and each nested recipient and attachment
        // through its own toString, so the output can be long.
        return "NetworkInboxMessage{" +
                "key='" + key + '\'' +
                ", messageNumber=" + messageNumber +
                ", senderId='" + senderId + '\'' +
                ", senderName='" + senderName + '\'' +
                ", subject='" + subject + '\'' +
                ", message='" + message + '\'' +
                ", messageBrut='" + messageBrut + '\'' +
                ", date='" + date + '\'' +
                ", hour='" + hour + '\'' +
                ", read=" + read +
                ", urgent=" + urgent +
                ", recipientList=" + recipientList +
                ", attachmentFileList=" + attachmentFileList +
                '}';
    }
}
