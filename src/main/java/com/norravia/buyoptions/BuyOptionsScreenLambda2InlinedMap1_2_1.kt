package com.norravia.buyoptions
