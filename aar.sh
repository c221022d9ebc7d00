#!/bin/bash
# Run by Maven at generate-sources: unpacks the AARs that it copied into target/aar, puts their
# classes on the class path and compiles the app's resources with theirs (Debian's aapt) into R
# and target/app.ap_, which Robolectric reads.
set -e
cd target
for a in aar/*/*.aar
do
	d=${a%.aar}
	ki=classes
	[[ $a == aar/test/* ]] && ki=test-classes
	rm -rf $d
	unzip -qo $a -d $d
	for j in $d/classes.jar $d/libs/*.jar
	do
		[ -f $j ] && unzip -qo $j -d $ki -x 'META-INF/*'
	done
	if [ -d $d/res ] && [ $ki = classes ]
	then
		find $d/res -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
		res="$res -S $d/res"
		csomagok="$csomagok:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
	fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
	--extra-packages ${csomagok#:} -I /usr/share/android-framework-res/framework-res.apk \
	-J generated-sources/r -F app.ap_
