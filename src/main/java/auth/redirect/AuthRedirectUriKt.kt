package auth.redirect

import android.content.Context
import com.fixeads.olxportugal.R
import android.net.Uri

// 역할: 인증 플로우에서 사용하는 로그인 Redirect URI를 생성한다.
fun buildLoginRedirectUri(context: Context): String = Uri.Builder()
    .scheme(context.getString(R.string.auth_redirect_schema))
    .authority(context.getString(R.string.host))
    .appendPath("login")
    .build()
    .toString()
