package com.ixlavio.scolarit.coba.utils

/**
 * Holds no state. Members are reached through the companion object, never through an instance.
 */
class Analytics {

    /**
     * These are const val compile-time constants, copied into each use site, so a changed value
     * only takes effect in code recompiled against this file. Every value below is distinct; keep
     * new ones distinct so two actions never share a label.
     */
    companion object {
        /* ------------------- ACTION ACCUEIL --------------------------*/
        const val actionUpdateProfile = "Actualiser le profil"
        // page d'accueil
        const val actionHome = "Page d'accueil"
        // page de selection d'un etablissement
        const val actionChooseSchool = "Page de sélection d'un établissement"
        // page de connexion
        const val actionLogin = "Page de connexion"
        // page de connexion choix ou info
        const val actionChooseLogin = "Page de choix de connexion / information"
        // déconnexion
        const val actionLogout = "Déconnexion"

        /* ------------------- AGENDA --------------------------*/
        // consultation de l'agenda
        const val actionAgenda = "Consulter mon agenda"
        // clique sur un item du calendar
        const val actionAgendaDetail = "Consulter un item de l'agenda"
        // ajout d'un RDV
        const val actionAgendaAddRdv = "Ajouter un rdv dans l'agenda"
        // ajout d'une tache
        const val actionAgendaAddTask = "Ajouter une tâche dans l'agenda"
        // ajout d'un rappel
        const val actionAgendaAddReminder = "Ajouter un rappel dans l'agenda"
        // ajout d'un memo
        const val actionAgendaAddMemo = "Ajouter un mémo dans l'agenda"
        // ajout d'une note
        const val actionAgendaAddNote = "Ajouter une note dans l'agenda"
        // ajout d'une absence
        const val actionAgendaAddAbsence = "Déclarer une absence"

        /* ------------------- CAHIER DE TEXTE --------------------------*/
        //consulter les derniers cours de l'emploi du temps
        const val actionSessionList = "Consulter mes cours"
        const val actionSessionLessonList = "Consulter les leçons"
        /**
         * Attached documents and links of a course are separate labels. This text also differs
         * from actionInboxAttachmentList, so course files and message attachments are never
         * merged.
         */
        const val actionSessionRessourceDocList = "Consulter les pièces jointe d'un cours"
        const val actionSessionRessourceLinkList = "Consulter les liens d'un cours"
        // Consulter la liste des enseignants disponible
        const val actionSessionTeacherAvailabilitiesList =
            "Consulter la disponibilité des enseignants"

        /* ------------------- CAHIER DE TEXTE --------------------------*/
        //consulter le graphique des travaux donnés
        const val actionCharts = "Consulter les graphiques (travaux)"
        //consulter la liste des travaux donnés
        const val actionEvaluationList = "Consulter les évaluations (travaux)"
        // consulter le détail d'un travail donné
        const val actionEvaluationDetail = "Consulter le détail d'une évaluation (travaux)"

        /* ------------------- PROFILE --------------------------*/
        const val actionIdCard = "Consulter ma carte d'identité"

        /* ------------------- MEMBERS --------------------------*/
        const val actionStudentList = "Consulter la liste de classe"

        /* ------------------- SUIVI --------------------------*/
        const val actionFollowUpList = "Consulter les suivis"
        //choisir le suivi
        const val actionFollowUpDetail = "Sélectionner un suivi"
        // ajouter un suivi
        const val actionFollowUpAdd = "Ajouter un suivi"

        /* ------------------- ABSENCE --------------------------*/
        const val actionAbsenceList = "Consulter les absences"
        /**
         * Cancelled courses sit in the absence group but keep their own label.
         */
        const val actionCanceledList = "Consulter les cours annulés"
        /**
         * Differs from actionAgendaAddAbsence, which reads "Déclarer une absence", so an absence
         * added here and one declared from the agenda stay apart.
         */
        const val actionAbsenceAdd = "Ajouter une absence"

        /* ------------------- NEWS --------------------------*/
        const val actionNewsCategoriesList = "Consulter les catégories d'actualités"
        /**
         * The news list is per category, so it follows the category list, and the detail label
         * follows the list.
         */
        const val actionNewsList = "Consulter la liste des actualités d'une catégorie"
        const val actionNewsDetail = "Afficher le détail d'une actualité"

        /* ------------------- INBOX ---------------------------*/
        // folder
        const val actionInboxFolderList = "Consulter la messagerie"

        // mesages
        const val actionInboxMessagesList = "Consulter la liste de messages"
        const val actionInboxMessagesNew = "Création d'un nouveau message"
        /**
         * Forwarding and replying each have their own label rather than reusing the new-message
         * one.
         */
        const val actionInboxMessagesForward = "Transférer un message"
        const val actionInboxMessageDetail = "Consulter un message"
        const val actionInboxContactList = "Consulter la liste des contacts"
        const val actionInboxMessageReply = "Répondre à un message"
        const val actionInboxAttachmentList = "Consulter la liste des pièces jointes"
        const val actionInboxAddAttachment = "Ajouter une pièce jointe"

        /* ------------------- SEARCH --------------------------*/
        const val actionSearchList = "Consulter la recherche"
        /**
         * Opening a search result is one action. Its sub-pages for parents, personal details and
         * the medical record are logged on their own.
         */
        const val actionSearchDetail = "Consulter le détail d'une recherche"
        const val actionSearchShowParents = "Consulter les répondants"
        const val actionSearchShowPersonnalInfos = "Consulter les informations personnelles"
        const val actionSearchShowMedical = "Consulter la fiche médicale"


        /* ------------------- ACTION SETTINGS --------------------------*/
        // modifier la signature
        const val actionSettingsUpdateSign = "Modifier ma signature"
        // modifier les actualités
        const val actionSettingsUpdateNews = "Modifier un paramètre des actualités"
        // modifier les notifications
        const val actionSettingsUpdateNotification = "Modifier un paramètre de notification"

        /* ------------------- SERVICE --------------------------*/
        const val actionNotification = "Afficher les notifications"

        /* ------------------- ACTION A PROPOS --------------------------*/
        const val actionAbout = "Consulter le service à propos"

        /* ------------------- ACTION INFOS --------------------------*/
        const val actionInfos = "Consulter le service information"

        /* ------------------- ACTION AIDE --------------------------*/
        const val actionShowHelp = "Consulter l’aide"

        /* ------------------- ACTION PHOTO DE CLASS --------------------------*/
        const val actionShowUserPhotos = "Consulter la liste de classe / Photographies"

        /* ------------------- CHANGER PHOTO D'UTILISATEUR --------------------------*/
        const val actionPhotoChanged = "Changer ma photographie"
        /**
         * A suggestion and a problem report are separate labels even when sent from the same form.
         */
        const val actionSuggestionAddSuggestion = "Soumettre une suggestion"
        const val actionSuggestionAddProblem = "Soumettre un problème"

        /* ------------------- TELECHARGEMENT --------------------------*/
        const val actionSessionDownload = "Télécharger le bulletin"
    }
}
