/*
 * Builds the chat feature's shared objects (locale, localized strings, map helper, file helper and
 * four Room databases with their DAOs) from an Android Context, an optional host app config and a
 * connection config. Each companion function is a plain factory that returns a new instance on
 * every call, with no caching here. When the app config is absent, each config-dependent value
 * falls back to a device or network default, or to null. Each DAO provider needs the matching
 * database instance, so its database factory has to run first.
 */
package com.norravia.chat.di.internal

import android.content.Context
import androidx.room.Room
import com.norravia.chat.databases.ChatBuyingDao
import com.norravia.chat.databases.ChatBuyingDb
import com.norravia.chat.databases.ChatSellingDao
import com.norravia.chat.databases.ChatSellingDb
import com.norravia.chat.databases.MyConversationsDao
import com.norravia.chat.databases.MyConversationsDb
import com.norravia.chat.databases.UndeliveredMessagesDao
import com.norravia.chat.databases.UndeliveredMessagesDb
import com.norravia.chat.map.MapHelper
import com.norravia.chat.utils.ChatFileHelper
import java.util.Locale
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import app.localization.LocalizedResources
import app.localization.LocalizedStrings
import websocket.ChatAppConfig
import websocket.ConnectionConfig

interface InternalChatModule {
    companion object {
        //region configs
        fun provideLocale(config: Optional<ChatAppConfig>): Locale {
            // An absent config or a null locale in it falls back to the device's default locale.
            return config.getOrNull()?.locale ?: Locale.getDefault()
        }

        fun provideChatLocalizer(context: Context, chatLocale: Locale, chatAppConfig: Optional<ChatAppConfig>): LocalizedResources {
            // The language is passed as a lambda, so preferredLanguage is read each time
            // LocalizedStrings calls it rather than once here. If the config, preferredLanguage or
            // its result is null, chatLocale's language code is used.
            return LocalizedStrings(
                context,
            ) { chatAppConfig.getOrNull()?.preferredLanguage?.invoke() ?: chatLocale.language }
        }
        //endregion

        //region Utils
        fun provideMapHelper(appConfig: Optional<ChatAppConfig>, networkConfig: ConnectionConfig): MapHelper {
            // The config is unwrapped once, and the lambdas below capture that value.
            val config = appConfig.getOrNull()
            return MapHelper(
                apiKey = config?.apiKey,
                staticMapUrlSigner = { config?.signUrl(it) ?: it },
                provideLocation = { config?.getCurrentLocation() },
                language = networkConfig.language
            )
        }

        fun provideChatUtils(context: Context): ChatFileHelper {
            return ChatFileHelper(context)
        }

        /**
         * Destructive migration means a schema version change with no migration deletes and
         * rebuilds the file. Stored rows are lost, and the same applies to the three builders
         * below.
         */
        fun provideChatSellingDb(appContext: Context): ChatSellingDb {
            return Room.databaseBuilder(appContext, ChatSellingDb::class.java, "ChatSellingDb.db")
                    .fallbackToDestructiveMigration()
                    .build()
        }

        fun provideChatBuyingDb(appContext: Context): ChatBuyingDb {
            return Room.databaseBuilder(appContext, ChatBuyingDb::class.java, "ChatBuyingDb.db")
                    .fallbackToDestructiveMigration()
                    .build()
        }

        /**
         * Each DAO comes from the database instance passed in, so it shares that database's
         * lifetime.
         */
        fun provideChatSellingDao(db: ChatSellingDb): ChatSellingDao = db.chatSellingDao()
        fun provideChatBuyingDao(db: ChatBuyingDb): ChatBuyingDao = db.chatBuyingDao()
        //endregion

        //region Databases
        fun provideMyConversationsDb(appContext: Context): MyConversationsDb {
            return Room.databaseBuilder(appContext, MyConversationsDb::class.java, "myConversations.db")
                .fallbackToDestructiveMigration()
                .build()
        }

        fun provideMyConversationsDao(db: MyConversationsDb): MyConversationsDao = db.myConversationsDao()

        fun provideUndeliveredMessagesDb(appContext: Context): UndeliveredMessagesDb {
            return Room.databaseBuilder(appContext, UndeliveredMessagesDb::class.java, "unsentMessages.db")
                .fallbackToDestructiveMigration()
                .build()
        }

        /**
         * For this database, a change of schema version without a migration also discards messages
         * still waiting to be sent.
         */
        fun provideUndeliveredMessagesDao(db: UndeliveredMessagesDb): UndeliveredMessagesDao = db.getUndeliveredMessageDao()
        //endregion
    }
}
